// Stand-in for Markwon's MarkwonConfiguration (obfuscated) and its builder.
package c.a.a;

import c.a.a.p.r;

public class e_2 {
    public final h g;

    /**
     * Keeps only g, unlike Markwon, which keeps every builder part.
     */
    public e_2(b_2 builder, Object unused) {
        g = builder.g;
    }

    public static class b_2 {
        public r a;
        public c.a.a.q.a_2 b;
        public c.a.a.r.a_2 c;
        public d_2 d;
        public c.a.a.s.a_2 e;
        public c.a.a.q.c_2 f;
        public h g;
    }
}
