// Stand-in for the Toasty library's toast factory: hands on to android.widget.Toast (the type, 1 success,
// 3 error, 4 info, only picks Toasty's colour and icon).
package b.e.a;

import android.content.Context;
import android.widget.Toast;

public class i {
    public static Toast a(Context context, CharSequence text, int duration, int type) {
        return Toast.makeText(context, text, duration);
    }
}
