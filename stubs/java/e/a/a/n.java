// Stand-in for commonmark's InlineParser (obfuscated): the org.commonmark parser does the inline parse.
package e.a.a;

public class n {
    public n(m context) {
    }
}
