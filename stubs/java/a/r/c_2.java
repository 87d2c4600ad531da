// Stand-in for Room's EntityInsertionAdapter (obfuscated): a statement compiled from c(), bound by a(f, T).
package a.r;

import a.t.a.f.a_2;
import a.t.a.f.f;

public abstract class c_2<T> {
    public final h db;

    public c_2(h db) {
        this.db = db;
    }

    public abstract String c();

    public abstract void a(f stmt, T value);

    public f a() {
        return new f(((a_2) db.c.a()).b.compileStatement(c()));
    }

    public void a(f stmt) {
        stmt.c.close();
    }
}
