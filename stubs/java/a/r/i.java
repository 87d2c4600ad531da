// Stand-in for Room's RoomOpenHelper (obfuscated), on android.database.sqlite.SQLiteOpenHelper: creates the
// tables through the delegate, upgrades through the migrations and checks the result.
package a.r;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class i extends SQLiteOpenHelper {
    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            a = version;
        }

        public abstract void a(a.t.a.b_2 db);

        public abstract b_2 b(a.t.a.b_2 db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }

    public final a_2 delegate;
    public final List<m.a_2> migrations;

    public i(Context context, String name, a_2 delegate, List<m.a_2> migrations) {
        super(context, name, null, delegate.a);
        this.delegate = delegate;
        this.migrations = migrations;
    }

    public a.t.a.b_2 a() {
        return new a.t.a.f.a_2(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the delegate's a runs on create; Room's RoomOpenHelper also writes and later checks
        // an identity hash, which this stub does not.
        delegate.a(new a.t.a.f.a_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        a.t.a.f.a_2 database = new a.t.a.f.a_2(db);
        for (int version = oldVersion; version < newVersion; ) {
            m.a_2 next = null;
            for (m.a_2 migration : migrations) {
                if (migration.a == version && migration.b <= newVersion && (next == null || migration.b > next.b)) {
                    next = migration;
                }
            }
            // There is no destructive fallback here: a missing path always throws.
            if (next == null) {
                throw new IllegalStateException("A migration from " + version + " to " + newVersion + " was required but not found.");
            }
            next.a(database);
            version = next.b;
        }
        b_2 result = delegate.b(database);
        if (!result.a) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.b);
        }
    }
}
