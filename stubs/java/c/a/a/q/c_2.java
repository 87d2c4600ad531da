// Stand-in for Markwon's ImageSizeResolver (obfuscated): the update notes load no images.
package c.a.a.q;

public class c_2 {
}
