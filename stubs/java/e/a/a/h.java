// Stand-in for commonmark's DocumentParser (obfuscated): takes the text line by line and, when finished,
// parses it with the org.commonmark parser into the document `l.a`.
package e.a.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import e.a.b.r;
import e.a.c.c_2;
import e.a.c.f.d_2;

public class h {
    public final c_2 j;
    public final List<e.a.c.g.a_2> k;
    public final Document l = new Document();
    public final Map<String, Object> m = new LinkedHashMap<>();
    public final List<e.a.c.f.c_2> n = new ArrayList<>();
    public final List<e.a.c.f.c_2> o = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();

    public h(List<d_2> blockParserFactories, c_2 parser, List<e.a.c.g.a_2> delimiterProcessors) {
        j = parser;
        k = delimiterProcessors;
    }

    public static List<d_2> a(List<d_2> customFactories, Set<Class<?>> enabledBlockTypes) {
        return new ArrayList<>(customFactories);
    }

    public void a(String line) {
        text.append(line).append('\n');
    }

    // finishes the open blocks: the whole text is parsed here
    public void a(List<e.a.c.f.c_2> openBlocks) {
        l.a = new r(j.a.parse(text.toString()));
    }

    public static class Document {
        public r a;
    }
}
