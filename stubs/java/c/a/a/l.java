// Stand-in for Markwon's plugin registry (obfuscated): `a` the plugins given, `b` the ordered result, `c` the
// plugins being configured.
package c.a.a;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class l {
    public final List<f> a;
    public final List<f> b = new ArrayList<>();
    public final Set<f> c = new LinkedHashSet<>();

    public l(List<f> plugins) {
        a = plugins;
    }
}
