// Stand-in for Markwon's CorePlugin (obfuscated): gives strong emphasis a bold span and emphasis an italic one.
package c.a.a.p;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import org.commonmark.node.Emphasis;
import org.commonmark.node.StrongEmphasis;

import c.a.a.e_2;
import c.a.a.f;
import c.a.a.h;
import c.a.a.j;
import c.a.a.l;

public class p implements f {
    @Override
    public void a(l registry) {
    }

    @Override
    public void a(e.a.c.d_2 parserBuilder) {
    }

    @Override
    public void a(r.a_2 themeBuilder) {
    }

    @Override
    public void a(e_2.b_2 configurationBuilder) {
    }

    @Override
    public void a(j.a_2 visitorBuilder) {
    }

    /**
     * Only these two spans are registered; Markwon's CorePlugin also adds visitors and spans for
     * headings, code, links, lists and more.
     */
    @Override
    public void a(h.a_2 spansBuilder) {
        spansBuilder.a.put(StrongEmphasis.class, () -> new StyleSpan(Typeface.BOLD));
        spansBuilder.a.put(Emphasis.class, () -> new StyleSpan(Typeface.ITALIC));
    }

    @Override
    public String a(String markdown) {
        return markdown;
    }

    @Override
    public void a(e.a.b.r document) {
    }

    @Override
    public void a(e.a.b.r document, j visitor) {
    }
}
