// Stand-in for commonmark's Text node (obfuscated): a type of the first commit's delimiter processor.
package e.a.b;

public class w {
}
