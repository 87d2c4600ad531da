// Stand-in for commonmark's BlockParser (obfuscated): parses its inline content.
package e.a.c.f;

public interface c_2 {
    void a(e.a.a.n inlineParser);
}
