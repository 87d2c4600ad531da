// Stand-in for Markwon's RenderProps (obfuscated): no render properties are used.
package c.a.a;

public class m {
}
