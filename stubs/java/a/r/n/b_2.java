// Stand-in for Room's DBUtil (obfuscated): runs a query, binding nulls as NULL.
package a.r.n;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

import a.r.h;
import a.r.j;
import a.t.a.f.a_2;

public class b_2 {
    /**
     * maybeCopy is ignored; Room's DBUtil may copy a windowed cursor into memory when it is set.
     */
    public static Cursor a(h db, j query, boolean maybeCopy, CancellationSignal signal) {
        return ((a_2) db.c.a()).b.rawQueryWithFactory((database, driver, table, q) -> {
            for (int i = 0; i < query.args.length; i++) {
                if (query.args[i] == null) {
                    q.bindNull(i + 1);
                } else {
                    q.bindString(i + 1, query.args[i]);
                }
            }
            return new SQLiteCursor(driver, table, q);
        }, query.sql, null, null, signal);
    }
}
