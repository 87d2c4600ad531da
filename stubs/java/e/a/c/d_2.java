// Stand-in for commonmark's Parser.Builder (obfuscated): `a` block parser factories, `b` delimiter
// processors, `c` post processors, `d` enabled block types.
package e.a.c;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class d_2 {
    public final List<e.a.c.f.d_2> a = new ArrayList<>();
    public final List<e.a.c.g.a_2> b = new ArrayList<>();
    public final List<e_2> c = new ArrayList<>();
    public final Set<Class<?>> d = new HashSet<>();
}
