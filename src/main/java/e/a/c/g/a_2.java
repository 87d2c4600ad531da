/*
 * Declares operations taking pairs of w or f values, plus three accessors.
 */
package e.a.c.g;

import e.a.a.f;
import e.a.b.w;

public interface a_2 {
    public void a(w first, w second, int count);

    public int a(f first, f second);

    public int c();

    public char a();

    public char b();
}
