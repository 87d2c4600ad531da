// Stand-in for Markwon's MarkwonPlugin (obfuscated): the hooks UpdateManager calls on each plugin.
package c.a.a;

import c.a.a.p.r;

public interface f {
    void a(l registry);

    void a(e.a.c.d_2 parserBuilder);

    void a(r.a_2 themeBuilder);

    void a(e_2.b_2 configurationBuilder);

    void a(j.a_2 visitorBuilder);

    void a(h.a_2 spansBuilder);

    String a(String markdown);

    void a(e.a.b.r document);

    void a(e.a.b.r document, j visitor);
}
