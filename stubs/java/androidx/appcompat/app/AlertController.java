// Stand-in for AppCompat's AlertController: only its AlertParams, with AppCompat's obfuscated field names.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context a;    // context
        public CharSequence f;     // title
        public CharSequence h;     // message
        public CharSequence i;     // positive button text
        public DialogInterface.OnClickListener j;
        public CharSequence k;     // negative button text
        public DialogInterface.OnClickListener l;
        public int t;              // view layout id
        public View u;             // view
        public boolean v;          // view spacing set

        /**
         * Stores only context; AppCompat's also gets an inflater.
         */
        public AlertParams(Context context) {
            a = context;
        }
    }
}
