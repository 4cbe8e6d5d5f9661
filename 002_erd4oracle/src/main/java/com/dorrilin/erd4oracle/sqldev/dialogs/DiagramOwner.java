/*
 * Builds the diagram editor panel: a toolbar, a split pane with object lists beside the scrolled
 * scene view and a hidden code view, a property panel on the east, and a hidden progress strip at
 * the bottom. showDiagram takes the save object from the editor's node, keeps a deep copy as the
 * last saved state and builds a fresh Diagram from the live object. reload swaps a new copy of
 * that snapshot into the node, and saveDiagram renews the snapshot after persisting. Each load
 * replaces the scene and rebinds the lists, code view and property sheets to it. The scene's view
 * is built only once the panel is displayable, by show or by addNotify, whichever comes last.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.ElementListModel;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.print.PageFormats;
import com.dorrilin.erd4oracle.print.ScenePrintable;
import com.dorrilin.erd4oracle.propertysheet.DisplayablePropertyProvider;
import com.dorrilin.erd4oracle.propertysheet.ERDPropertySheetPanel;
import com.dorrilin.erd4oracle.propertysheet.SceneStyleProperties;
import com.dorrilin.erd4oracle.sqldev.DiagramView;
import com.dorrilin.erd4oracle.sqldev.ERDSNode;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;
import com.dorrilin.erd4oracle.sqldev.ui.actions.ViewStateUpdater;
import com.l2fprod.common.propertysheet.Property;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import org.netbeans.api.visual.model.ObjectSceneEventType;
import org.netbeans.api.visual.widget.Widget;

/**
 * The diagram editor's panel.
 */
public class DiagramOwner extends JPanel implements ProgressPanel {
    public static int controlFlag = 0;

    // ---- editor panel: files, toolbar, scene view, progress ----

    private final DiagramView editor;
    /**
     * The scene now shown; null until the first show, then replaced by a new Diagram on every
     * show, so callers must fetch it again after a reload.
     */
    private Diagram scene;
    /**
     * Reset to null by show so that showScene builds a view for the new scene; stays null while
     * the panel is not displayable.
     */
    private JComponent sceneView;
    /**
     * Deep copy of the save object as last opened or saved; reload copies it again, so this
     * snapshot itself is never handed to a scene.
     */
    private ERDSaveObject saved;
    private final JToolBar toolPanel = new JToolBar();
    private final JScrollPane scrollPane = new JScrollPane();
    private final JPanel diagramPanel = new JPanel(new BorderLayout());
    private final JPanel listsPanel = new JPanel(new BorderLayout());
    // the diagram panel lies inside the split pane's right side, which keeps its place while the panel is hidden
    private final JPanel diagramSide = new JPanel(new BorderLayout());
    /**
     * Lists on the left, diagram on the right; toggleLists hides the left side and resets the
     * divider when it comes back.
     */
    private final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listsPanel, diagramSide);
    /**
     * Progress strip of label, bar and stop button, built hidden here and reached through
     * getLoadingPanel, getLoadingLabel, getProgressBar and getCancelButton.
     */
    private final JPanel loadingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JLabel loadingLabel = new JLabel();
    private final JProgressBar progressBar = new JProgressBar();
    private final JButton stopButton = new NoFocusButton(Resources.getString("Stop"));

    /**
     * All field initializers, including those declared further down such as the object lists, the
     * code panel and the property panel, run before this body, so the install methods below can
     * already use them.
     */
    public DiagramOwner(DiagramView editor) {
        super(new BorderLayout());
        this.editor = editor;
        toolPanel.setFloatable(false);
        addButton(toolPanel, "Save", new SaveActionListener(this));
        addButton(toolPanel, "Reload", new ReloadActionListener(this));
        addButton(toolPanel, "Refresh", new RefreshActionListener(this));
        // Toolbar buttons appear in call order: save, reload and refresh, then the database,
        // editing and export groups.
        installDatabaseControls(toolPanel);
        installEditingControls(toolPanel);
        installExportControls(toolPanel);
        add(toolPanel, BorderLayout.NORTH);
        diagramPanel.add(scrollPane, BorderLayout.CENTER);
        diagramSide.add(diagramPanel, BorderLayout.CENTER);
        // the diagram takes the width the lists leave; its scene's size would push the lists to their minimum
        diagramSide.setPreferredSize(new Dimension());
        add(splitPane, BorderLayout.CENTER);
        loadingPanel.add(loadingLabel);
        loadingPanel.add(progressBar);
        loadingPanel.add(stopButton);
        loadingLabel.setVisible(false);
        loadingPanel.setVisible(false);
        add(loadingPanel, BorderLayout.SOUTH);
    }

    /** Shows the diagram the editor's node has read. */
    public void showDiagram() {
        // The node must hold an ERDSaveObject at index 0, or the cast fails.
        ERDSNode node = (ERDSNode) editor.getContext().getNode();
        ERDSaveObject saveObject = (ERDSaveObject) node.getObjects().get(0);
        // The snapshot is taken before the scene loads, so reload returns to the object exactly as
        // the node held it.
        saved = (ERDSaveObject) ERDSaveObject.deepCopy(saveObject);
        show(saveObject);
        // Cleared after the scene is built, so the freshly opened diagram starts out unmodified.
        node.markDirty(false);
    }

    /** Shows the diagram as it was last opened or saved; what was not saved is dropped. */
    public void reload() {
        ERDSNode node = (ERDSNode) editor.getContext().getNode();
        // Requires an earlier show, since scene must be non-null; detaching the node first keeps
        // notifications of the discarded save object from reaching it.
        scene.getSaveObject().deleteObserver(node);
        // Copying again leaves the snapshot untouched, so a second reload without a save gives the
        // same state.
        ERDSaveObject saveObject = (ERDSaveObject) ERDSaveObject.deepCopy(saved);
        saveObject.installObserver();
        // The node observes the fresh copy as it observed the one being replaced.
        saveObject.addObserver(node);
        // Replacing index 0 makes the node hold the reloaded object, where showDiagram and the
        // node's own save find it.
        node.getObjects().set(0, saveObject);
        show(saveObject);
        node.markDirty(false);
    }

    /**
     * Builds a new Diagram around saveObject and rewires the view, the lists, the code view and
     * the property sheets to it.
     */
    private void show(ERDSaveObject saveObject) {
        scene = new Diagram();
        scene.setProgressPanel(this);
        // The loading flag is set only while loadSaveObject runs; finally clears it even when
        // loading throws, in which case the rest of show is skipped.
        saveObject.setSceneLoading(true);
        try {
            scene.loadSaveObject(saveObject);
        } finally {
            saveObject.setSceneLoading(false);
        }
        // Dropping the old view makes showScene build one for the new scene; if the panel is not
        // displayable yet, addNotify builds it later.
        sceneView = null;
        showScene();
        bindObjectLists(scene);
        installPropertyControls(scene);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        showScene();
    }

    // the scene's view is a drop target: it is made once the panel is on screen
    private void showScene() {
        // Builds the view at most once per scene: afterwards sceneView stays non-null until the
        // next show resets it.
        if (sceneView == null && scene != null && isDisplayable()) {
            sceneView = scene.createView();
            sceneView.addMouseListener(new SceneFocusListener(this));
            scrollPane.setViewportView(sceneView);
        }
    }

    // the keyboard focus goes to the scene's view, so that the Delete key reaches the scene
    @Override
    public void requestFocus() {
        if (sceneView != null) {
            sceneView.requestFocus();
        } else {
            super.requestFocus();
        }
    }

    /**
     * If persist throws, the snapshot keeps the previous saved state; otherwise the copy is taken
     * from the persisted object, so reload restores exactly what was saved.
     */
    public void saveDiagram() throws IOException {
        scene.persist();
        saved = (ERDSaveObject) ERDSaveObject.deepCopy(scene.getSaveObject());
    }

    /**
     * Returns the same field as getDiagram; null before the first show.
     */
    public Diagram getScene() {
        return scene;
    }

    public Diagram getDiagram() {
        return scene;
    }

    public DiagramView getEditor() {
        return editor;
    }

    /**
     * Both post a ViewStateUpdater to the event-dispatch thread, with true from addTask and false
     * from removeTask; invokeLater keeps posting order, so an add posted before a remove runs
     * first.
     */
    public void addTask(CommandType command) {
        SwingUtilities.invokeLater(new ViewStateUpdater(this, true, command));
    }

    public void removeTask(CommandType command) {
        SwingUtilities.invokeLater(new ViewStateUpdater(this, false, command));
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public JButton getCancelButton() {
        return stopButton;
    }

    /**
     * The scene is written first and the node is saved only if that succeeds; an IOException from
     * either step is reported instead of thrown.
     */
    static void save(DiagramOwner owner) {
        try {
            owner.saveDiagram();
            owner.editor.getContext().getNode().save();
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    static void reloadDiagram(DiagramOwner owner) {
        owner.reload();
    }

    /**
     * Fails with a NullPointerException before the first show, since the scene field is read
     * directly.
     */
    public static void refresh(DiagramOwner owner) {
        owner.scene.refresh();
    }

    static void handleRefresh(DiagramOwner owner) {
        refresh(owner);
    }

    public static JScrollPane getScrollPane(DiagramOwner owner) {
        return owner.scrollPane;
    }

    public static JLabel getLoadingLabel(DiagramOwner owner) {
        return owner.loadingLabel;
    }

    public static JPanel getLoadingPanel(DiagramOwner owner) {
        return owner.loadingPanel;
    }

    public static JPanel getDiagramPanel(DiagramOwner owner) {
        return owner.diagramPanel;
    }

    public static JToolBar getToolPanel(DiagramOwner owner) {
        return owner.toolPanel;
    }

    /**
     * Null until showScene has built a view for the current scene.
     */
    public static JComponent getSceneView(DiagramOwner owner) {
        return owner.sceneView;
    }

    // ---- database: import picker, connection ----

    private String connectionName;

    /**
     * Null until setConnection is called; nothing else in this class assigns it.
     */
    static String getConnectionName(DiagramOwner owner) {
        return owner.connectionName;
    }

    static void setConnection(DiagramOwner owner, String connectionName) {
        owner.connectionName = connectionName;
    }

    /**
     * The DatabaseOpener runs later on the event-dispatch thread, not inside the caller.
     */
    static void insert(DiagramOwner owner) {
        SwingUtilities.invokeLater(new DatabaseOpener(owner));
    }

    // the import picker's toolbar button
    private void installDatabaseControls(JToolBar toolBar) {
        addButton(toolBar, "Import from database", new InsertActionListener(this));
    }

    // ---- editing: notes, delete, layout, zoom, lists, clipboard, legend, code view ----

    private final JList tablesList = new JList();
    private final JList viewsList = new JList();
    private final JList fksList = new JList();
    /**
     * Holds the code toolbar at index 0 and the current scene's code view at index 1; starts
     * hidden.
     */
    private final JPanel codePanel = new JPanel(new BorderLayout());
    /**
     * Popup for the object lists, holding one Delete item that sends the same command as the
     * toolbar's Delete button.
     */
    private final JPopupMenu listMenu = new JPopupMenu();

    // the editing buttons of the toolbar, the object lists and the code view
    private void installEditingControls(JToolBar toolBar) {
        addButton(toolBar, "Zoom in", new ZoomInListener(this));
        addButton(toolBar, "Zoom out", new ZoomOutListener(this));
        addButton(toolBar, "Reset zoom", new ResetZoomListener(this));
        addButton(toolBar, "Fit", new TaskActionListener(this, CommandType.FIT_TO_VIEW));
        addButton(toolBar, "Auto layout", new LayoutActionListener(this));
        addButton(toolBar, "Select all", new TaskActionListener(this, CommandType.SELECT_ALL_OBJECTS));
        addButton(toolBar, "Delete", new TaskActionListener(this, CommandType.REMOVE_SELECTED_OBJECTS));
        addButton(toolBar, "Cut", new TaskActionListener(this, CommandType.CUT_OBJECTS));
        addButton(toolBar, "Add note", new NoteActionListener(this));
        addButton(toolBar, "Lists", new ToggleListsListener(this));
        // Each of the three lists gets the same three listeners, so tables, views and foreign keys
        // behave alike.
        JList[] lists = { tablesList, viewsList, fksList };
        // Zero rows and one column: the lists stack vertically with equal heights.
        JPanel listPanel = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < lists.length; i++) {
            lists[i].addListSelectionListener(new SelectionForwarder(this));
            lists[i].addMouseListener(new PopupMouseAdapter(this));
            lists[i].addMouseListener(new MouseClickHandler(this));
            listPanel.add(new JScrollPane(lists[i]));
        }
        listsPanel.add(listPanel, BorderLayout.CENTER);
        JMenuItem removeItem = new JMenuItem(Resources.getString("Delete"));
        removeItem.addActionListener(new TaskActionListener(this, CommandType.REMOVE_SELECTED_OBJECTS));
        listMenu.add(removeItem);
        // The code toolbar is built once; only the code view beneath it changes per scene.
        JToolBar codeBar = new JToolBar();
        codeBar.setFloatable(false);
        addButton(codeBar, "Refresh", new CodeRefreshListener(this));
        addButton(codeBar, "Execute", new ExecuteActionListener(this));
        addButton(codeBar, "Commit", new CommitActionListener(this));
        addButton(codeBar, "Clear", new CodeClearListener(this));
        codePanel.add(codeBar, BorderLayout.NORTH);
        codePanel.setVisible(false);
        diagramPanel.add(codePanel, BorderLayout.SOUTH);
    }

    /**
     * Labels are looked up in Resources by key; the code toolbar reuses this helper, so its
     * buttons are built the same way as the main ones.
     */
    private static void addButton(JToolBar toolBar, String key, ActionListener listener) {
        JButton button = new NoFocusButton();
        button.setText(Resources.getString(key));
        button.addActionListener(listener);
        toolBar.add(button);
    }

    // after each reload: the lists show the new scene's model
    private void bindObjectLists(Diagram scene) {
        tablesList.setModel(scene.getModel().getTablesListModel());
        viewsList.setModel(scene.getModel().getViewsListModel());
        fksList.setModel(scene.getModel().getFKsListModel());
        // Hidden again on each load, so toggleCodeView refreshes the new view before it first
        // appears.
        codePanel.setVisible(false);
        // Index 0 is the code toolbar and index 1, if present, the previous scene's code view.
        // Example: after the first load the count is 2; on a reload the old view is removed and
        // the new one added, so it stays 2.
        if (codePanel.getComponentCount() > 1) {
            codePanel.remove(1);
        }
        codePanel.add(scene.getCodeView(), BorderLayout.CENTER);
    }

    public void toggleCodeView() {
        // Refreshed only when about to be shown, so the code is current when the panel opens.
        if (!codePanel.isVisible()) {
            getScene().getCodeView().refresh();
        }
        codePanel.setVisible(!codePanel.isVisible());
        // Revalidating diagramPanel lets the scroll pane give up or take back the code panel's
        // space.
        diagramPanel.revalidate();
    }

    public boolean isCodeViewShown() {
        return codePanel.isVisible();
    }

    public void showLegend() {
        getScene().showLegend();
    }

    public void autoLayout() {
        new TaskWorker(this, CommandType.AUTO_LAYOUT_SCENE).start();
    }

    public static void zoomIn(DiagramOwner owner) {
        owner.getScene().zoomIn();
    }

    public static void zoomOut(DiagramOwner owner) {
        owner.getScene().zoomOut();
    }

    public static void resetZoom(DiagramOwner owner) {
        owner.getScene().resetZoom();
    }

    public static void toggleLists(DiagramOwner owner) {
        // On showing, the divider is reset from preferred sizes; with the zero preferred size of
        // diagramSide the lists get their preferred width and the diagram the rest.
        owner.listsPanel.setVisible(!owner.listsPanel.isVisible());
        if (owner.listsPanel.isVisible()) {
            owner.splitPane.resetToPreferredSizes();
        }
        // The whole owner is revalidated so the split pane lays out again with or without the
        // lists.
        owner.revalidate();
    }

    // a picked list entry is selected in the scene and scrolled into view
    public static void handleSelectionChange(DiagramOwner owner, ListSelectionEvent e) {
        JList list = (JList) e.getSource();
        // Skips intermediate events while the selection is still adjusting, and the -1 index of an
        // empty selection, as after bindObjectLists sets a new model and JList clears its
        // selection.
        if (e.getValueIsAdjusting() || list.getSelectedIndex() < 0) {
            return;
        }
        // The list's model must be an ElementListModel; the entry's string is used as the scene
        // object's key for findWidget and for the selection.
        String name = ((ElementListModel) list.getModel()).getStringAt(list.getSelectedIndex());
        Widget widget = owner.getScene().findWidget(name);
        // A name with no widget changes nothing; otherwise the scene's selection becomes that one
        // object alone and the scroll pane moves to its widget.
        if (widget != null) {
            owner.getScene().setSelectedObjects(Collections.singleton(name));
            owner.getScene().scrollToWidget(widget, owner.scrollPane);
        }
    }

    static JPopupMenu getPopupMenu(DiagramOwner owner) {
        return owner.listMenu;
    }

    // a click on a list entry jumps to its object again, also when it was already selected
    public static void handleMouseClick(DiagramOwner owner, MouseEvent e) {
        JList list = (JList) e.getSource();
        // Builds a non-adjusting event over the current index; with nothing selected the index is
        // -1 and the handler returns early.
        handleSelectionChange(owner, new ListSelectionEvent(list, list.getSelectedIndex(), list.getSelectedIndex(), false));
    }

    static void updateState(DiagramOwner owner) {
        // Only lays the panel out again; the scene itself is left alone.
        owner.revalidate();
    }

    // the running workers listen to the stop button
    static void stop(DiagramOwner owner) {
        // doClick fires the button's action listeners as a real click would, on the calling
        // thread.
        owner.stopButton.doClick();
    }

    // ---- property sheet, display options ----
    private final ERDPropertySheetPanel propertySheet = new ERDPropertySheetPanel(false);
    /**
     * One sheet per display level, stacked vertically and rebuilt on each load.
     */
    private final JPanel displayOptions = new JPanel(new GridLayout(0, 1));
    /**
     * Sheet for the selection on top, display options below; added to the owner on the first load
     * only.
     */
    private final JSplitPane propertyPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, propertySheet, displayOptions);
    /**
     * The object the main sheet edits: the scene properties, one provider, or a
     * SceneStyleProperties over several; handlePropertyChange writes every edit to it.
     */
    private Object propertyTarget;

    /** After each (re)load: the sheet and the display options beside the diagram follow the new scene. */
    private void installPropertyControls(Diagram scene) {
        // The panel and its change listener are installed only when the panel has no parent yet,
        // so reloads add neither a second panel nor a second listener.
        if (propertyPanel.getParent() == null) {
            propertySheet.addPropertySheetChangeListener(new OwnerPropertyListener(this));
            add(propertyPanel, BorderLayout.EAST);
        }
        ERDSaveObject saveObject = scene.getSaveObject();
        propertySheet.bindSaveObject(saveObject);
        scene.addObjectSceneListener(new OwnerSelectionListener(this), ObjectSceneEventType.OBJECT_SELECTION_CHANGED);
        // Old sheets go before the three new ones are added, so the options belong to the current
        // save object; their order is table, relationship, view.
        displayOptions.removeAll();
        displayOptions.add(createDisplayOptions(saveObject.getTableDisplayLevel()));
        displayOptions.add(createDisplayOptions(saveObject.getRelationshipDisplayLevel()));
        displayOptions.add(createDisplayOptions(saveObject.getViewDisplayLevel()));
        // Fills the main sheet for the new scene's selection, which gives the diagram's properties
        // when nothing is selected.
        refreshProperties(this);
    }

    /** A sheet over the bean properties of one display level; an edit goes straight to the level. */
    private static ERDPropertySheetPanel createDisplayOptions(final Observable level) {
        final ERDPropertySheetPanel sheet = new ERDPropertySheetPanel(false);
        try {
            // Introspection stops at Observable, so only properties declared below Observable in
            // the level's class hierarchy appear, not those of Observable or Object.
            sheet.setBeanInfo(Introspector.getBeanInfo(level.getClass(), Observable.class));
        } catch (IntrospectionException e) {
            // The failure is reported and the sheet is still filled from the object, without the
            // bean info.
            ErrorReporter.report(e);
        }
        sheet.readFromObject(level);
        // Each edit goes straight to the level rather than to propertyTarget, so these sheets do
        // not depend on the current selection.
        sheet.addPropertySheetChangeListener(evt -> ((Property) evt.getSource()).writeToObject(level));
        return sheet;
    }

    /** Shows the properties of the selection: one object, the shared ones of several, or the diagram's. */
    public static void refreshProperties(DiagramOwner owner) {
        Diagram scene = owner.scene;
        ArrayList<DisplayablePropertyProvider> providers = new ArrayList<DisplayablePropertyProvider>();
        // Only selected objects whose widget implements DisplayablePropertyProvider count; a
        // selection of other widgets is treated like an empty one.
        for (Object selected : scene.getSelectedObjects()) {
            Widget widget = scene.findWidget(selected);
            if (widget instanceof DisplayablePropertyProvider) {
                providers.add((DisplayablePropertyProvider) widget);
            }
        }
        Property[] properties;
        if (providers.isEmpty()) {
            // No provider: the sheet edits the diagram-wide scene properties through a fixed set
            // of eight properties.
            owner.propertyTarget = scene.getSaveObject().getSceneProperties();
            properties = new Property[] {
                new ERDSceneProperties.NotationProperty(),
                new ERDSceneProperties.ForegroundColorProperty(),
                new ERDSceneProperties.BackgroundColorProperty(),
                new ERDSceneProperties.SelectionColorProperty(),
                new ERDSceneProperties.BorderColorProperty(),
                new ERDSceneProperties.ShadowColorProperty(),
                new ERDSceneProperties.LineColorProperty(),
                new ERDSceneProperties.DefaultFontProperty()
            };
        } else if (providers.size() == 1) {
            // One provider: its own property list, edited on that widget.
            owner.propertyTarget = providers.get(0);
            properties = providers.get(0).getDisplayableProperties();
        } else {
            // Several providers, such as two selected tables: SceneStyleProperties registers each
            // and supplies the properties they share.
            SceneStyleProperties style = new SceneStyleProperties();
            for (DisplayablePropertyProvider provider : providers) {
                style.registerProvider(provider);
            }
            owner.propertyTarget = style;
            properties = style.getDisplayableProperties();
        }
        // Properties are set before reading, so the values are read into the new property list.
        owner.propertySheet.setProperties(properties);
        owner.propertySheet.readFromObject(owner.propertyTarget);
    }

    /** Writes an edited property to the object(s) the sheet shows. */
    static void handlePropertyChange(DiagramOwner owner, PropertyChangeEvent evt) {
        ((Property) evt.getSource()).writeToObject(owner.propertyTarget);
        // validate lets the scene lay out and repaint what the write changed.
        owner.scene.validate();
    }


    // ---- export, print, help ----

    // the export, page setup, print and help buttons of the toolbar
    private void installExportControls(JToolBar toolBar) {
        addButton(toolBar, "Export image", new ExportImageListener(this));
        addButton(toolBar, "Page setup", new PageActionListener(this));
        addButton(toolBar, "Print", new OwnerPrintListener(this));
        addButton(toolBar, "Help", new HelpActionListener(this));
    }

    /**
     * Nothing is exported when the dialog is cancelled; on approval the worker starts at once.
     */
    void exportImage() {
        JFileChooser chooser = new JFileChooser();
        chooser.addChoosableFileFilter(new ImageFileFilter(this));
        chooser.addChoosableFileFilter(new FileTypeFilter(this));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            exportImage(chooser.getSelectedFile()).start();
        }
    }

    // the format is the file name's suffix when an image writer knows it
    ImageExportWorker exportImage(File file) {
        String name = file.getName();
        // Example: report.JPG gives jpg; a name without a dot gives lastIndexOf -1, so the whole
        // name is tested, finds no writer and falls back to png, as report.xyz does.
        String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (!ImageIO.getImageWritersByFormatName(format).hasNext()) {
            format = "png";
        }
        // The image is created here on the calling thread, before the worker receives it.
        return new ImageExportWorker(this, getScene().createImage(), file, format);
    }

    void showPage() {
        // pageDialog returns the unchanged format when cancelled, so a cancel keeps the stored
        // page format.
        PageFormat format = PageFormats.getPageFormat();
        PageFormats.setPageFormat(PrinterJob.getPrinterJob().pageDialog(format));
    }

    static void handlePrint(DiagramOwner owner) {
        PrinterJob job = PrinterJob.getPrinterJob();
        // A cancelled print dialog returns false and nothing is printed.
        if (job.printDialog()) {
            owner.print(job);
        }
    }

    void print(PrinterJob job) {
        // Uses the page format stored in PageFormats, the one showPage sets; a printer failure is
        // reported, not thrown.
        job.setPrintable(new ScenePrintable(getScene()), PageFormats.getPageFormat());
        try {
            job.print();
        } catch (PrinterException e) {
            ErrorReporter.report(e);
        }
    }
}
