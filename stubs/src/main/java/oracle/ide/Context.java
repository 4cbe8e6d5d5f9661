// Stand-in for the host IDE's API: what a command or wizard acts on (view, node, event).
package oracle.ide;

import java.util.EventObject;

import oracle.ide.model.Node;
import oracle.ide.view.View;

public class Context {
    private View view;
    private Node node;

    public Context() {
    }

    public static Context newIdeContext(View view, EventObject event) {
        Context context = new Context();
        context.view = view;
        return context;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }
}
