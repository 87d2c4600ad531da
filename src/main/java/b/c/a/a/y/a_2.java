/*
 * Reads the elevation-overlay flag, overlay color and surface color from theme attributes, plus
 * screen density, once at construction into final fields.
 */
package b.c.a.a.y;

import a.b.k.t;

import android.content.Context;

import b.c.a.a.b_2;

public class a_2 {
    public final boolean a_4;
    public final int b_4;
    public final int c;
    public final float d;

    public a_2(Context context) {
        a_4 = t.a(context, b_2.elevationOverlayEnabled, false);
        b_4 = t.b(context, b_2.elevationOverlayColor, 0);
        c = t.b(context, b_2.colorSurface, 0);
        // Density is the pixels-per-dp scale factor from the display metrics.
        d = context.getResources().getDisplayMetrics().density;
    }
}
