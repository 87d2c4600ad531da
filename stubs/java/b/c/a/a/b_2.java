// Stand-in for the Material Components R.attr ids that b.c.a.a.y.a_2 reads (declared in res/values/attrs.xml).
package b.c.a.a;

import com.mikore.vpnhispeed.R;

public final class b_2 {
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int colorSurface = R.attr.colorSurface;
}
