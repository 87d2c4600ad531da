// Stand-in for AppCompat's AlertDialog.Builder (obfuscated members): hands on to android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams a_4;
        public final int theme;

        public Builder(Context context, int theme) {
            a_4 = new AlertController.AlertParams(context);
            this.theme = theme;
        }

        public Builder a(int title) {
            a_4.f = a_4.a.getText(title);
            return this;
        }

        public Builder a(int text, DialogInterface.OnClickListener listener) {
            a_4.i = a_4.a.getText(text);
            a_4.j = listener;
            return this;
        }

        public Builder b(int text, DialogInterface.OnClickListener listener) {
            a_4.k = a_4.a.getText(text);
            a_4.l = listener;
            return this;
        }

        public android.app.AlertDialog b() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(a_4.a, theme)
                    .setTitle(a_4.f).setMessage(a_4.h)
                    .setPositiveButton(a_4.i, a_4.j).setNegativeButton(a_4.k, a_4.l);
            if (a_4.u != null) {
                builder.setView(a_4.u);
            } else if (a_4.t != 0) {
                builder.setView(a_4.t);
            }
            // The dialog is shown as well as built, and the result is a platform
            // android.app.AlertDialog, not AppCompat's AlertDialog class.
            return builder.show();
        }
    }
}
