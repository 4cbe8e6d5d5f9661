/*
 * Extends the editor scene for the database IDE. It accepts navigator nodes dropped or picked into
 * it and adds them through worker threads that hand each node to a task on the event thread. It
 * re-reads its tables from the connection they came from, and it provides clipboard copy, cut and
 * paste, a legend overlay and a lazily created code view. The package-level static methods let the
 * workers, tasks, drop provider and menu classes in this package reach private members. A
 * PasteCount shared with those classes reports paste progress.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.DeleteObjectsTask;
import com.dorrilin.erd4oracle.action.Actions;
import com.dorrilin.erd4oracle.action.WidgetRemover;
import com.dorrilin.erd4oracle.clipboard.ClipboardHolder;
import com.dorrilin.erd4oracle.clipboard.DiagramContents;
import com.dorrilin.erd4oracle.clipboard.TransferableWrapper;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.persistence.ERDView;
import com.dorrilin.erd4oracle.properties.TableWidget;
import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.ERNamedObject;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.view.NoteWidget;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dialogs.RichTextEditorDialog;
import com.dorrilin.erd4oracle.sqldev.dialogs.ProgressPanel;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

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

/**
 * Acts as its own edit provider and as the remover used by the remove actions added to the scene
 * and to the legend.
 */
public class Diagram extends com.dorrilin.erd4oracle.Diagram implements EditProvider, WidgetRemover {

    /**
     * Must be set before addObjects or any other worker uses it, because ObjectDropWorker
     * dereferences it in its constructor.
     */
    private ProgressPanel progressPanel;

    /**
     * Created in loadSaveObject and not in the constructor; its constructor registers its own
     * popup action on the scene.
     */
    private ScenePopupMenu popupMenu;

    public static int invalid;

    /**
     * The accept action takes drops through DropAcceptProvider, and the remove action routes
     * deletions to removeWidget. Registering this object as the edit provider sends edit requests
     * to edit(Widget).
     */
    public Diagram() {
        initActions();
        setEditProvider(this);
    }

    @Override
    public void loadSaveObject(ERDSaveObject saveObject) {
        super.loadSaveObject(saveObject);
        popupMenu = new ScenePopupMenu(this);
    }

    private void initActions() {
        getActions().addAction(ActionFactory.createAcceptAction(new DropAcceptProvider(this)));
        getActions().addAction(Actions.createRemoveAction(this));
    }

    public void setProgressPanel(ProgressPanel progressPanel) {
        this.progressPanel = progressPanel;
    }

    /**
     * Adds one node through AddNodeTask, synchronously: it runs directly when already on the event
     * thread, and otherwise blocks the calling worker in invokeAndWait until the node is added. An
     * exception thrown inside the task arrives wrapped in InvocationTargetException and is
     * reported. An interrupted wait shows a message instead.
     */
    private void invokeOnEdt(Object node, Point point) {
        Runnable runner = new AddNodeTask(this, node, point);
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

    /**
     * The same synchronous event-thread pattern as invokeOnEdt, used for DiagramSyncTask when one
     * schema object is imported or refreshed.
     */
    private void syncObject(SchemaObject object, Connection connection, String connectionName) {
        Runnable runner = new DiagramSyncTask(this, object, connection, connectionName);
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

    /**
     * Adds foreign key edges for every table in the model and does nothing else. It is
     * synchronized on this diagram.
     */
    public synchronized void loadTables() {
        for(ERTable t : (ArrayList<ERTable>) getModel().getTables())
            addForeignKeyEdges(t);
    }

    /**
     * Returns null when the tree-node flavor is not supported or when reading it fails; failures
     * are reported.
     */
    private Object extractTreeNode(Transferable transferable) {
        if(transferable.isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR))
            try {
                return transferable.getTransferData(TransferableTreeNode.TREE_NODE_FLAVOR);
            } catch(IOException e1) {
                ErrorReporter.report(e1);
            } catch(UnsupportedFlavorException e1) {
                ErrorReporter.report(e1);
            }
        return null;
    }

    /**
     * Returns null when neither flavor is supported, or when reading the list fails and the
     * tree-node flavor is absent. An element can still be null if reading a single tree node
     * failed.
     */
    private Object[] extractNodes(Transferable transferable) {
        Object[] nodeArr = null;
        if(transferable.isDataFlavorSupported(TransferablesList.TRANSFERABLE_LIST_FLAVOR)) {
            try {
                ArrayList nodes = (ArrayList)transferable.getTransferData(TransferablesList.TRANSFERABLE_LIST_FLAVOR);
                nodeArr = new Object[nodes.size()];
                int i = 0;
                for(Object entry : nodes) {
                    // Entries that are not tree-node transferables are dropped. For example, a
                    // list of three entries of which one is not a tree node yields two slots.
                    boolean isTreeNode = entry instanceof Transferable &&
                                   ((Transferable)entry).isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR);
                    if(isTreeNode) {
                        nodeArr[i++] = extractTreeNode((Transferable)entry);
                    }
                }
                // Trims the array to the slots actually filled, so callers never see trailing
                // nulls from skipped entries.
                nodeArr = java.util.Arrays.copyOf(nodeArr, i);
            } catch(UnsupportedFlavorException e1) {
                ErrorReporter.report(e1);
            } catch(IOException e2) {
                ErrorReporter.report(e2);
            }
        }
        // a single tree node replaces whatever the list produced
        if(transferable.isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR)) {
            nodeArr = new Object[1];
            nodeArr[0] = extractTreeNode(transferable);
        }
        return nodeArr;
    }

    /**
     * Resource keys passed to Resources.getString. Indexes 0 and 1 are used for the
     * interrupted-wait message, 2 and 3 for the sync outcome messages, and 4 for the note editor
     * title.
     */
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

    /**
     * Throws ClassCastException unless the node is an ExplorerNode whose data is an ObjectNode.
     */
    private static ObjectNode toObjectNode(Object node) {
        return (ObjectNode)((ExplorerNode)node).getData();
    }

    private boolean isOracleNode(Object node) {
        return Connections.getInstance().isOracle(toObjectNode(node).getConnectionName());
    }

    /**
     * True when the node's object type matches any SupportedObjectTypes name, ignoring case, so
     * "table" matches TABLE. A node of the wrong class gives false instead of throwing.
     */
    private boolean isDatabaseObjectNode(Object node) {
        boolean result = false;
        SupportedObjectTypes[] types = SupportedObjectTypes.values();
        for(int index = 0; index < types.length; index++) {
            SupportedObjectTypes type = types[index];
            try {
                boolean matches = toObjectNode(node).getObjectType().equalsIgnoreCase(type.toString());
                if(matches) {
                    result = true;
                    break;
                }
            } catch(ClassCastException e1) {
                return false;
            }
        }
        return result;
    }

    /**
     * Only note widgets open the rich-text editor; edit requests on any other widget are ignored.
     */
    public void edit(Widget widget) {
        if(widget instanceof NoteWidget) {
            RichTextEditorDialog editor =
                new RichTextEditorDialog(Ide.getMainWindow(), Resources.getString(strings[4]));

            editor.setNote((NoteWidget)widget);
            editor.setVisible(true);
        }
    }

    /**
     * Looks up each diagram table by owner and name in the given database and skips tables that
     * are not found. If any are found, it shows a message and starts an ObjectLoadWorker with them
     * on a connection of that name. Otherwise it shows a different message. A DBException from a
     * lookup stops the method and propagates.
     */
    public void createSchemaObjects(Database database) throws DBException {
        ArrayList objects = new ArrayList();
        for(ERTable t : (ArrayList<ERTable>) getModel().getTables()) {
            Schema s = database.getSchema(t.getOwner());
            SchemaObject o = database.getObject(SupportedObjectTypes.TABLE.toString(),s,t.getName());
            if(o == null)
                continue;
            objects.add(o);
        }
        if(objects.size() > 0) {
            Resources.showMessage(database.getConnectionName(),Resources.getString(strings[2]));
            ObjectLoadWorker worker =
                new ObjectLoadWorker(this, (SchemaObject[])objects.toArray(new SchemaObject[objects.size()]),
                    DiagramNodeContent.getConnection(database.getConnectionName()), database.getConnectionName());
            worker.start();
        } else
            Resources.showMessage(database.getConnectionName(),Resources.getString(strings[3]));
    }

    /**
     * These static bridges give the other classes in this package access to private members and
     * state.
     */
    static Object[] extractObjects(Diagram editor, Transferable transferable) {
        return editor.extractNodes(transferable);
    }

    static boolean isAcceptableObject(Diagram editor, Object node) {
        return editor.isDatabaseObjectNode(node);
    }

    static ProgressPanel getProgressPanel(Diagram editor) {
        return editor.progressPanel;
    }

    static void dropAt(Diagram editor, Object node, Point point) {
        editor.invokeOnEdt(node, point);
    }

    static void importObject(Diagram editor, SchemaObject object, Connection connection, String connectionName) {
        editor.syncObject(object, connection, connectionName);
    }

    static ObjectNode getObjectDescriptor(Object node) {
        return toObjectNode(node);
    }

    static void registerTable(Diagram editor, ERTable table) {
        editor.addForeignKeyEdges(table);
    }

    /**
     * The same as getProgressPanel.
     */
    static ProgressPanel getControls(Diagram editor) {
        return getProgressPanel(editor);
    }

    /**
     * The object argument is not used; the call only marks the diagram as changed.
     */
    static void registerObject(Diagram editor, ERNamedObject object) {
        editor.markChanged();
    }

    static void registerView(Diagram editor, ERView view) {
        editor.connectReferences(view);
    }


    // ---- database: drop, import, sync ----

    public boolean canSync() {
        // True only when some table carries a connection property with a non-null name.
        return getSyncConnectionName() != null;
    }

    public void syncProject() {
        try {
            createSchemaObjects(Connections.getInstance().getDatabase(getSyncConnectionName()));
        } catch(DBException e) {
            ErrorReporter.report(e);
        }
    }

    // the picker's objects, added as a drop of navigator nodes at that point
    public static void addObjects(Diagram editor, Point point, Object[] nodes) {
        // Starts the worker and returns at once. The nodes are added one by one in the background,
        // all at the same point.
        new ObjectDropWorker(editor, point, nodes).start();
    }

    // the connection the diagram's tables were loaded from
    private String getSyncConnectionName() {
        // Unlike CodeView's lookup, this one skips properties whose name is null.
        for(ERTable t : (ArrayList<ERTable>) getModel().getTables())
            if(t.getConnectionProperty() != null && t.getConnectionProperty().getConnectionName() != null)
                return t.getConnectionProperty().getConnectionName();
        return null;
    }

    // ---- editing: clipboard, delete, legend, controller ----

    private CodeView codeView;

    /**
     * Null while the legend is hidden; isLegendShown, showLegend and hideLegend rely on that.
     */
    private LegendWidget legend;

    /**
     * Kept across pastes and read through getCounts and getProgress; paste resets value to 0.
     */
    private final PasteCount pasteCount = new PasteCount();

    /**
     * Removing the legend only hides it. Otherwise, a widget that maps to a model object deletes
     * just that object; any other widget deletes a copy of the whole current selection.
     */
    public void removeWidget(Widget widget) {
        if(widget == legend) {
            hideLegend();
            return;
        }
        Object object = findObject(widget);
        deleteLater(object != null ? Collections.singleton(object) : new HashSet(getSelectedObjects()));
    }

    public boolean isLegendShown() {
        return legend != null;
    }

    /**
     * Does nothing if the legend is already shown. The notation is read once here, so the legend
     * text keeps that notation until it is hidden and shown again.
     */
    public void showLegend() {
        if(legend != null)
            return;
        legend = new LegendWidget(this, getSaveObject().getSceneProperties().getNotation());
        // This remove action routes deletion of the legend back to removeWidget, which hides it.
        legend.getActions().addAction(Actions.createRemoveAction(this));
        getOverlayLayer().addChild(legend);
        validate();
    }

    public void hideLegend() {
        if(legend == null)
            return;
        getOverlayLayer().removeChild(legend);
        legend = null;
        validate();
    }

    /**
     * Created once and reused, so its text and its open connection persist across calls.
     */
    public CodeView getCodeView() {
        if(codeView == null)
            codeView = new CodeView(this);
        return codeView;
    }

    /**
     * Only notes and table widgets that are nodes are copied; any other widget is ignored. A table
     * widget with view content is saved as a view, and all others as tables.
     */
    public DiagramContents copySelection() {
        DiagramContents contents = new DiagramContents();
        ArrayList tables = new ArrayList();
        ArrayList views = new ArrayList();
        for(Object object : getSelectedObjects()) {
            Widget widget = findWidget(object);
            if(widget instanceof NoteWidget)
                contents.addNote(NoteWidget.getERDNote((NoteWidget)widget));
            else if(widget instanceof TableWidget && isNode(object)) {
                TableWidget node = (TableWidget)widget;
                if(node.getViewContent() != null)
                    views.add(toSavedView(node));
                else
                    tables.add(toSavedTable(node));
            }
        }
        // one copy of all objects, so that copied tables keep their references to each other
        ArrayList[] copies = (ArrayList[])ERDSaveObject.deepCopy(new ArrayList[] { tables, views });
        for(Object table : copies[0])
            contents.addTable((ERDTable)table);
        for(Object view : copies[1])
            contents.addView((ERDView)view);
        // The contents are placed on the shared clipboard and also returned to the caller.
        ClipboardHolder.getClipboard().setContents(new TransferableWrapper(contents), null);
        return contents;
    }

    /**
     * The copy must happen first, while the selected widgets still exist; the deletion then runs
     * synchronously on a copy of the selection.
     */
    public void cutSelection() {
        copySelection();
        new DeleteObjectsTask(this, new HashSet(getSelectedObjects())).run();
    }

    public boolean canPaste() {
        return ClipboardHolder.getClipboard().getContents(this) != null;
    }

    /**
     * Every item counts toward value, including tables and views skipped because a node of that
     * qualified name already exists, so value ends equal to total. Example: two tables, one view
     * and one note, with one table already present, give total 4 and value 4, and only one table
     * is added. Each item is deep-copied again, so the same clipboard contents can be pasted
     * repeatedly.
     */
    public void paste(DiagramContents contents) {
        pasteCount.total = contents.countTablesAndViews() + contents.getNotes().size();
        pasteCount.value = 0;
        ArrayList pasted = new ArrayList();
        for(Object object : contents.getTables()) {
            ERDTable table = (ERDTable)ERDSaveObject.deepCopy(object);
            String name = table.getTable().getFullyQualifiedName();
            pasteCount.value++;
            if(isNode(name))
                continue;
            addSavedTable(table);
            pasted.add(table.getTable());
        }
        // Edges are added only after all pasted tables exist, so a foreign key between two newly
        // pasted tables finds both ends.
        for(Object table : pasted)
            addForeignKeyEdges((ERTable)table);
        for(Object object : contents.getViews()) {
            ERDView view = (ERDView)ERDSaveObject.deepCopy(object);
            String name = view.getView().getFullyQualifiedName();
            pasteCount.value++;
            if(isNode(name))
                continue;
            addSavedView(view);
            connectReferences(view.getView());
        }
        for(Object note : contents.getNotes()) {
            addNote((ERDNote)ERDSaveObject.deepCopy(note));
            pasteCount.value++;
        }
        markChanged();
        validate();
    }

    /**
     * Expects non-null clipboard contents and reads only the first flavor. If reading fails, it
     * returns empty contents, so the paste adds nothing.
     */
    static DiagramContents contentsOf(Diagram editor) {
        Transferable transferable = ClipboardHolder.getClipboard().getContents(editor);
        try {
            return (DiagramContents)transferable.getTransferData(transferable.getTransferDataFlavors()[0]);
        } catch(UnsupportedFlavorException e) {
            ErrorReporter.report(e);
        } catch(IOException e) {
            ErrorReporter.report(e);
        }
        return new DiagramContents();
    }

    static void pasteObjects(Diagram editor) {
        editor.paste(contentsOf(editor));
    }

    /**
     * This total counts only tables and views; paste later overwrites it with a total that also
     * includes notes.
     */
    static PasteCount getCounts(Diagram editor) {
        editor.pasteCount.total = contentsOf(editor).countTablesAndViews();
        return editor.pasteCount;
    }

    static PasteCount getProgress(Diagram editor) {
        return editor.pasteCount;
    }

    /**
     * Progress of the current paste: value runs from 0 up to total as items are processed.
     */
    static class PasteCount {
        int total;
        int value;

        int total() {
            return total;
        }

        int value() {
            return value;
        }
    }
}
