// Stand-in for commonmark's InlineParser (obfuscated): org.commonmark's parser does the inline parse.
package e.a.a;

public class n {
    public final m a;

    public n(m context) {
        a = context;
    }
}
