// Stand-in for the host IDE's API: a dragged navigator node.
package oracle.ide.util.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.ideimpl.explorer.ExplorerNode;

/**
 * Wraps one dragged ExplorerNode as a Transferable offering only the JVM-local TREE_NODE_FLAVOR,
 * which hands back the same node object.
 */
public class TransferableTreeNode implements Transferable {
    /** Its data is the dragged ExplorerNode, passed within this JVM as it is. */
    public static final DataFlavor TREE_NODE_FLAVOR = localFlavor(ExplorerNode.class, "Navigator node");

    private final ExplorerNode node;

    public TransferableTreeNode(ExplorerNode node) {
        this.node = node;
    }

    static DataFlavor localFlavor(Class<?> type, String label) {
        try {
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + type.getName(), label,
                    type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {TREE_NODE_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return TREE_NODE_FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return node;
    }
}
