// Stand-in for Room's EntityDeletionOrUpdateAdapter (obfuscated): handled like the insertion adapter.
package a.r;

public abstract class b_2<T> extends c_2<T> {
    public b_2(h db) {
        super(db);
    }
}
