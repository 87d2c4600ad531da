// Stand-in for Markwon's span factory (obfuscated): the span each commonmark node type gets.
package c.a.a;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.commonmark.node.Node;

public class h {
    public final Map<Class<? extends Node>, Supplier<Object>> a;

    public h(Map<Class<? extends Node>, Supplier<Object>> spans) {
        a = spans;
    }

    public static class a_2 {
        public final Map<Class<? extends Node>, Supplier<Object>> a = new HashMap<>();
    }
}
