// Stand-in for Room's Migration (obfuscated): moves a database from one version to the next.
package a.r;

import a.t.a.b_2;

public class m {
    public abstract static class a_2 {
        public final int a;
        public final int b;

        public a_2(int from, int to) {
            a = from;
            b = to;
        }

        public abstract void a(b_2 database);
    }
}
