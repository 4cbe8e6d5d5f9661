package com.dorrilin.erd4oracle.sqldev.canvas;

import com.dorrilin.erd4oracle.ERDScene;
import com.dorrilin.erd4oracle.log.ErrorReporter;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.properties.FixedWidget;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.ui.actions.EditController;
import com.dorrilin.erd4oracle.sqldev.ui.actions.TableEditor;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.Ide;
import oracle.ide.util.dnd.TransferableTreeNode;
import oracle.ide.util.dnd.TransferablesList;
import oracle.ideimpl.explorer.ExplorerNode;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.widget.Widget;

public class DiagramEditor extends ERDScene implements EditProvider {

    private TableEditor tableEditor;

    private DiagramHandler handler;

    public DiagramEditor() {
        initActions();
        setEditProvider(this);
    }

    @Override
    public void loadSaveObject(ERDSaveObject saveObject) {
        super.loadSaveObject(saveObject);
        handler = new DiagramHandler(this);
    }

    private void initActions() {
        getActions().addAction(ActionFactory.createAcceptAction(new DropAcceptProvider(this)));
    }

    public void setTableEditor(TableEditor tableEditor) {
        this.tableEditor = tableEditor;
    }

    private void invokeOnEdt(Object owner, Point point) {
        Runnable runner = new DropTask(this, owner, point);
        try {
            if(SwingUtilities.isEventDispatchThread()) {
                runner.run();
            }
            else {
                SwingUtilities.invokeAndWait(runner);
            }
        } catch(InterruptedException e) {
            Resources.showMessage(Resources.getString(strings[1]),Resources.getString(
                strings[0]));
        } catch(InvocationTargetException e1) {
            ErrorReporter.report(e1);
        }
    }

    private void addTableFromObject(SchemaObject node) {
        Runnable runner = new AddTableTask(this, node);
        try {
            if(SwingUtilities.isEventDispatchThread()) {
                runner.run();
            }
            else {
                SwingUtilities.invokeAndWait(runner);
            }
        } catch(InterruptedException e) {
            Resources.showMessage(Resources.getString(strings[1]),Resources.getString(
                strings[0]));
        } catch(InvocationTargetException e1) {
            ErrorReporter.report(e1);
        }
    }

    public synchronized void loadTables() {
        for(ERTable t : getModel().getTables())
            addForeignKeyEdges(t);
    }

    private Object extractTreeNode(Transferable pData) {
        if(pData.isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR))
            try {
                return pData.getTransferData(TransferableTreeNode.TREE_NODE_FLAVOR);
            } catch(IOException e1) {
                ErrorReporter.report(e1);
            } catch(UnsupportedFlavorException e1) {
                ErrorReporter.report(e1);
            }
        return null;
    }

    private Object[] extractNodes(Transferable pDataObj) {
        Object[] nodeArr = null;
        if(pDataObj.isDataFlavorSupported(TransferablesList.TRANSFERABLE_LIST_FLAVOR)) {
            try {
                ArrayList nodes = (ArrayList)pDataObj.getTransferData(TransferablesList.TRANSFERABLE_LIST_FLAVOR);
                nodeArr = new Object[nodes.size()];
                int i = 0;
                for(Object entry : nodes) {
                    boolean flag = entry instanceof Transferable &&
                                   ((Transferable)entry).isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR);
                    if(flag) {
                        Object nodeItem = extractTreeNode((Transferable)entry);
                        nodeArr[i++] = nodeItem;
                    }
                }
            } catch(UnsupportedFlavorException e1) {
                ErrorReporter.report(e1);
            } catch(IOException e2) {
                ErrorReporter.report(e2);
            }
        }
        // a single tree node replaces whatever the list produced
        if(pDataObj.isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR)) {
            nodeArr = new Object[1];
            nodeArr[0] = extractTreeNode(pDataObj);
        }
        return nodeArr;
    }

    private static final String[] strings;

    static {
        String[] encoded = { "", "", "", "", "" };
        strings = new String[encoded.length];
        for(int index = 0; index < encoded.length; index++) {
            // XOR-decodes the obfuscated constant
            char[] chars = encoded[index].toCharArray();
            for(int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch(pos % 5) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 22;
                        break;
                    case 2:
                        mask = 111;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    default:
                        mask = 105;
                }
                chars[pos] = (char)(chars[pos] ^ mask);
            }
            strings[index] = new String(chars).intern();
        }
    }

    private ObjectNode toObjectNode(Object node) {
        return (ObjectNode)((ExplorerNode)node).getData();
    }

    private boolean isOracleNode(Object node) {
        return Connections.getInstance().isOracle(toObjectNode(node).getConnectionName());
    }

    private boolean isDatabaseObjectNode(Object node) {
        boolean result = false;
        ObjectType[] types = ObjectType.values();
        for(int index = 0; index < types.length; index++) {
            ObjectType type = types[index];
            try {
                boolean flag = toObjectNode(node).getObjectType().equalsIgnoreCase(type.toString());
                if(flag) {
                    result = true;
                    break;
                }
            } catch(ClassCastException e1) {
                return false;
            }
        }
        return result;
    }

    public void edit(Widget widget) {
        if(widget instanceof FixedWidget) {
            EditController editor =
                new EditController(Ide.getMainWindow(), Resources.getString(strings[4]));

            editor.setWidget((FixedWidget)widget);
            editor.setVisible(true);
        }
    }

    public void createSchemaObjects(Database con) throws DBException {
        ArrayList objects = new ArrayList();
        for(ERTable t : getModel().getTables()) {
            Schema s = con.getSchema(t.getOwner());
            SchemaObject o = con.getObject(ObjectType.TABLE.toString(),s,t.getName());
            if(o == null)
                continue;
            objects.add(o);
        }
        if(objects.size() > 0) {
            Resources.showMessage(con.getConnectionName(),Resources.getString(strings[2]));
            ImportWorker worker =
                new ImportWorker(this, (SchemaObject[])objects.toArray(new SchemaObject[objects.size()]));
            worker.start();
        } else
            Resources.showMessage(con.getConnectionName(),Resources.getString(strings[3]));
    }

    static Object[] nodesFrom(DiagramEditor editor, Transferable transferable) {
        return editor.extractNodes(transferable);
    }

    static boolean isDatabaseObject(DiagramEditor editor, Object node) {
        return editor.isDatabaseObjectNode(node);
    }

    static TableEditor tableEditorOf(DiagramEditor editor) {
        return editor.tableEditor;
    }

    static void dropAt(DiagramEditor editor, Object node, Point point) {
        editor.invokeOnEdt(node, point);
    }

    static void addTable(DiagramEditor editor, SchemaObject object) {
        editor.addTableFromObject(object);
    }

    static ObjectNode objectNodeOf(DiagramEditor editor, Object node) {
        return editor.toObjectNode(node);
    }

    static void linkTable(DiagramEditor editor, ERTable table) {
        editor.addForeignKeyEdges(table);
    }

}
