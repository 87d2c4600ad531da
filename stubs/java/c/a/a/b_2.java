// Stand-in for Markwon's BlockHandler (obfuscated): a blank line between a block and the next.
package c.a.a;

import org.commonmark.node.Node;

public class b_2 {
    public void a(j visitor, Node block) {
        if (block.getNext() != null) {
            visitor.c_4.b.append("\n\n");
        }
    }
}
