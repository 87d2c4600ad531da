// Stand-in for Room's RoomDatabase (obfuscated) and its builder: the open helper, transactions and the
// generated _Impl class, on android.database.sqlite.
package a.r;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class h {
    public volatile a.t.a.b_2 a_4;
    public List<Object> g;
    public i c;
    public final Tracker d = new Tracker();

    // Room's invalidation tracker: this app observes no tables, so there are no triggers to sync
    public static class Tracker {
        public void b(a.t.a.b_2 db) {
        }
    }

    public abstract i createOpenHelper(Context context, String name, List<m.a_2> migrations);

    public void a() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    // Room refuses a query inside a suspending transaction; this app has none
    public void b() {
    }

    public void c() {
        ((a.t.a.f.a_2) c.a()).b.endTransaction();
    }

    public static class a_2<T extends h> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public final List<m.a_2> migrations = new ArrayList<>();

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public a_2<T> a(m.a_2... add) {
            migrations.addAll(Arrays.asList(add));
            return this;
        }

        public T a() {
            try {
                T db = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance());
                db.c = db.createOpenHelper(context, name, migrations);
                return db;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getName(), e);
            }
        }
    }
}
