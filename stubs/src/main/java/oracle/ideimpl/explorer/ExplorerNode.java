// Stand-in for the host IDE's API: a node of the IDE's navigator tree; its data is what it shows.
package oracle.ideimpl.explorer;

import javax.swing.tree.DefaultMutableTreeNode;

public class ExplorerNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;

    public ExplorerNode(Object data) {
        super(data);
    }

    public Object getData() {
        return getUserObject();
    }
}
