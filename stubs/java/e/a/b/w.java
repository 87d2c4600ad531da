// Stand-in for commonmark's Text node (obfuscated): a parameter type of the delimiter processor e.a.c.g.a_2.
package e.a.b;

public class w {
}
