// Stand-in for commonmark's BlockParserFactory (obfuscated): org.commonmark's own factories do the parse.
package e.a.c.f;

public interface d_2 {
}
