// Stand-in for Markwon's SpannableBuilder (obfuscated): the rendered text `b` and its spans `c`.
package c.a.a;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class o {
    public final StringBuilder b = new StringBuilder();
    public final List<a_2> c = new ArrayList<>();

    public static class a_2 {
        public final Object a;
        public final int b, c, d;

        public a_2(Object span, int start, int end, int flags) {
            a = span;
            b = start;
            c = end;
            d = flags;
        }
    }

    public static class b_2 extends SpannableStringBuilder {
        public b_2(CharSequence text) {
            super(text);
        }
    }
}
