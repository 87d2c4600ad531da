// Stand-in for commonmark's PostProcessor (obfuscated).
package e.a.c;

import e.a.b.r;

public interface e_2 {
    r a(r document);
}
