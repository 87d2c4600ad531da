// Stand-in for AndroidX FrameworkSQLiteDatabase (obfuscated): wraps android.database.sqlite.SQLiteDatabase.
package a.t.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import a.t.a.b_2;

public class a_2 implements b_2 {
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase database) {
        b = database;
    }

    public Cursor a(String sql) {
        return b.rawQuery(sql, null);
    }
}
