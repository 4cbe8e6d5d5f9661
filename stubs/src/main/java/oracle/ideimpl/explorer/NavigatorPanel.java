// Stand-in for the host IDE's API: the Connections navigator. A tree of each configured connection, its
// schemas and their tables and views (read from the database when a node is expanded, afresh each
// time); selected tables and views can be dragged out as the host drags them.
package oracle.ideimpl.explorer;

import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.util.dnd.TransferableTreeNode;
import oracle.ide.util.dnd.TransferablesList;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;

public final class NavigatorPanel {
    private NavigatorPanel() {
    }

    /** What an expandable node stands for. */
    private record Folder(String label, String connection, Schema schema, String type) {
        @Override
        public String toString() {
            return label;
        }
    }

    public static JComponent create() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Connections");
        for (String name : Connections.getInstance().getConnectionNames()) {
            root.add(expandable(new Folder(Connections.getInstance().getDisplayName(name), name, null, null)));
        }
        DefaultTreeModel model = new DefaultTreeModel(root);
        JTree tree = new JTree(model);
        tree.setName("navigator");
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            @Override
            public void treeWillExpand(TreeExpansionEvent event) {
                Object last = event.getPath().getLastPathComponent();
                if (last instanceof DefaultMutableTreeNode node && node.getUserObject() instanceof Folder folder) {
                    fill(node, folder);
                    model.nodeStructureChanged(node);
                }
            }

            @Override
            public void treeWillCollapse(TreeExpansionEvent event) {
            }
        });
        if (!GraphicsEnvironment.isHeadless()) {
            tree.setDragEnabled(true);
        }
        tree.setTransferHandler(new NodeTransferHandler());
        return new JScrollPane(tree);
    }

    private static DefaultMutableTreeNode expandable(Folder folder) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(folder);
        node.add(new DefaultMutableTreeNode("..."));
        return node;
    }

    /** Reads the children of a connection (its schemas) or a schema (its tables and views). */
    private static void fill(DefaultMutableTreeNode node, Folder folder) {
        node.removeAllChildren();
        try {
            Database database = Connections.getInstance().getDatabase(folder.connection());
            if (folder.schema() == null) {
                for (Schema schema : database.getSchemas()) {
                    node.add(expandable(new Folder(schema.getName(), folder.connection(), schema, null)));
                }
            } else if (folder.type() == null) {
                node.add(expandable(new Folder("Tables", folder.connection(), folder.schema(), "TABLE")));
                node.add(expandable(new Folder("Views", folder.connection(), folder.schema(), "VIEW")));
            } else {
                for (SchemaObject object : database.getObjects(folder.type(), folder.schema())) {
                    ExplorerNode child = new ExplorerNode(new ObjectNode(folder.connection(), object));
                    child.setAllowsChildren(false);
                    node.add(child);
                }
            }
        } catch (DBException e) {
            node.add(new DefaultMutableTreeNode("Error: " + e.getMessage()));
        }
    }

    /** Drags the selected tables and views: one as a TransferableTreeNode, several as a TransferablesList. */
    private static final class NodeTransferHandler extends TransferHandler {
        private static final long serialVersionUID = 1L;

        @Override
        public int getSourceActions(JComponent c) {
            return COPY;
        }

        @Override
        protected Transferable createTransferable(JComponent c) {
            TreePath[] paths = ((JTree) c).getSelectionPaths();
            List<TransferableTreeNode> items = new ArrayList<>();
            if (paths != null) {
                for (TreePath path : paths) {
                    if (path.getLastPathComponent() instanceof ExplorerNode node
                            && node.getData() instanceof ObjectNode) {
                        items.add(new TransferableTreeNode(node));
                    }
                }
            }
            if (items.isEmpty()) {
                return null;
            }
            return items.size() == 1 ? items.get(0) : new TransferablesList(items);
        }
    }
}
