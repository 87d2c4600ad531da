// Stand-in for AppCompat's AlertDialog under OpenVPNPayload's obfuscated name: the same builder.
package a.b.k;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class i {
    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context, int theme) {
            super(context, theme);
        }
    }
}
