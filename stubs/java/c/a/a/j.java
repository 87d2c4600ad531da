// Stand-in for Markwon's MarkwonVisitor (obfuscated): renders a commonmark document into `c_4`, the text
// with the spans the configuration's span factory gives each node.
package c.a.a;

import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Block;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Node;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.Text;

public class j extends AbstractVisitor {
    public final e_2 a;
    public final o c_4;
    public final b_2 e;

    /**
     * renderProps and nodeVisitors are ignored; Markwon hands each node type to its registered
     * node visitor, while this stub only appends text and breaks and adds spans itself.
     */
    public j(e_2 configuration, m renderProps, o builder, Map<Class<? extends Node>, Object> nodeVisitors, b_2 blockHandler) {
        a = configuration;
        c_4 = builder;
        e = blockHandler;
    }

    @Override
    protected void visitChildren(Node node) {
        int start = c_4.b.length();
        super.visitChildren(node);
        Supplier<Object> span = a.g.a.get(node.getClass());
        if (span != null) {
            c_4.c.add(new o.a_2(span.get(), start, c_4.b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
        if (node instanceof Block) {
            e.a(this, node);
        }
    }

    @Override
    public void visit(Text text) {
        c_4.b.append(text.getLiteral());
    }

    @Override
    public void visit(SoftLineBreak softLineBreak) {
        c_4.b.append(' ');
    }

    @Override
    public void visit(HardLineBreak hardLineBreak) {
        c_4.b.append('\n');
    }

    public static class a_2 {
        public final Map<Class<? extends Node>, Object> a = new HashMap<>();
    }
}
