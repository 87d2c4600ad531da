// Stand-in for Markwon's SyntaxHighlight (obfuscated): code is not highlighted.
package c.a.a.r;

public class a_2 {
}
