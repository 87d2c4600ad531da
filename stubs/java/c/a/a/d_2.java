// Stand-in for Markwon's LinkResolver (obfuscated): links in the update notes are not opened.
package c.a.a;

public class d_2 {
}
