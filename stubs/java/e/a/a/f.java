// Stand-in for commonmark's DelimiterRun (obfuscated): a parameter type of the delimiter processor e.a.c.g.a_2.
package e.a.a;

public class f {
}
