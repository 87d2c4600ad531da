// Stand-in for commonmark's DelimiterRun (obfuscated): a type of the first commit's delimiter processor.
package e.a.a;

public class f {
}
