// Stand-in for Markwon's MarkwonTheme (obfuscated): takes the spacing values UpdateManager sets; the plain
// spans rendered here (bold, italic) draw no margins.
package c.a.a.p;

public class r {
    public r(a_2 builder) {
    }

    public static class a_2 {
        public int b, c, f, l, q, v;
    }
}
