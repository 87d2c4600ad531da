// Stand-in for AndroidX FrameworkSQLiteStatement (obfuscated): `b` binds, `c` executes, one SQLiteStatement.
package a.t.a.f;

import android.database.sqlite.SQLiteStatement;

public class f {
    public final SQLiteStatement b;
    public final SQLiteStatement c;

    public f(SQLiteStatement statement) {
        b = statement;
        c = statement;
    }
}
