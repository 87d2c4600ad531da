// Stand-in for Markwon's AsyncDrawableLoader (obfuscated): the update notes load no images.
package c.a.a.q;

public class a_2 {
}
