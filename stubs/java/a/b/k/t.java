// Stand-in for obfuscated AndroidX helpers: the cursor column lookup of Room's CursorUtil and the
// theme attribute reads of Material's MaterialAttributes.
package a.b.k;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;

public class t {
    public static int a(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    public static boolean a(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data != 0 : defaultValue;
    }

    public static int b(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : defaultValue;
    }
}
