// Stand-in for commonmark's InlineParserContext (obfuscated): delimiter processors and link references.
package e.a.a;

import java.util.List;
import java.util.Map;

public class m {
    public final List<e.a.c.g.a_2> a;
    public final Map<String, ?> b;

    public m(List<e.a.c.g.a_2> delimiterProcessors, Map<String, ?> linkReferences) {
        a = delimiterProcessors;
        b = linkReferences;
    }
}
