// Stand-in for commonmark's InlineParserContext (obfuscated): the org.commonmark parser keeps its own.
package e.a.a;

import java.util.List;
import java.util.Map;

public class m {
    public m(List<e.a.c.g.a_2> delimiterProcessors, Map<String, ?> linkReferences) {
    }
}
