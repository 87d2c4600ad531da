// Stand-in for Markwon's ImageDestinationProcessor (obfuscated): the update notes load no images.
package c.a.a.s;

public class a_2 {
}
