// Stand-in for commonmark's Node (obfuscated): holds the org.commonmark node and lets a visitor walk it.
package e.a.b;

import org.commonmark.node.Node;
import org.commonmark.node.Visitor;

public class r {
    public final Node b;

    public r(Node node) {
        b = node;
    }

    public void a(Visitor visitor) {
        b.accept(visitor);
    }
}
