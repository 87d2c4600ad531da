// Stand-in for commonmark's Parser (obfuscated): hands on to org.commonmark.parser.Parser.
package e.a.c;

import org.commonmark.parser.Parser;

public class c_2 {
    public final Parser a;

    public c_2(d_2 builder) {
        a = Parser.builder().build();
    }
}
