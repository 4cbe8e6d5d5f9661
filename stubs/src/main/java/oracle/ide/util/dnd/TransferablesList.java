// Stand-in for the host IDE's API: several dragged items at once.
package oracle.ide.util.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries a copied list of item Transferables under one JVM-local flavor; each getTransferData
 * call returns a fresh ArrayList copy.
 */
public class TransferablesList implements Transferable {
    /** Its data is an ArrayList of the single items' Transferables. */
    public static final DataFlavor TRANSFERABLE_LIST_FLAVOR =
            TransferableTreeNode.localFlavor(ArrayList.class, "Navigator nodes");

    private final List<Transferable> items;

    public TransferablesList(List<? extends Transferable> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {TRANSFERABLE_LIST_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return TRANSFERABLE_LIST_FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return new ArrayList<>(items);
    }
}
