/*
 * Shows an entity-relationship diagram as a graph scene whose nodes are table and view widgets
 * keyed by fully qualified name, whose edges are foreign-key and view-reference connections, and
 * whose notes are free scene objects kept outside the graph. An ERModel holds the model objects on
 * the diagram and an ERDSaveObject holds the persisted state. loadSaveObject must run before any
 * node, edge or note is created, because widget creation registers observers on that save object.
 * saveState copies positions, colours, fonts and control points into the save object, and
 * restoreState rebuilds tables, foreign-key edges, views, reference edges and notes from it in
 * that order. Zoom, fit and relayout reset manual edge routing first, and deletion and validation
 * are moved onto the Swing event thread.
 */
package com.dorrilin.erd4oracle;

import com.dorrilin.erd4oracle.action.Actions;
import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.anchor.AnchorShapes;
import com.dorrilin.erd4oracle.anchor.AnchorSide;
import com.dorrilin.erd4oracle.view.NoteWidget;
import com.dorrilin.erd4oracle.properties.RelationWidget;
import com.dorrilin.erd4oracle.properties.TableWidget;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERModel;
import com.dorrilin.erd4oracle.model.ERNamedObject;
import com.dorrilin.erd4oracle.model.ERReferencedObject;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.persistence.ERDFK;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.persistence.ERDView;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.graph.layout.GridGraphLayout;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.SceneLayout;
import org.netbeans.api.visual.router.Router;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.EventProcessingType;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * GraphScene.StringGraph keys nodes and edges by String, so node names are fully qualified table
 * or view names and edge names are constraint or reference names; as an Observer the scene
 * reapplies scene properties when they change.
 */
public class Diagram extends GraphScene.StringGraph implements Observer {

    private LayerWidget selectionLayer;
    private LayerWidget tableLayer;
    private LayerWidget edgeLayer;
    private LayerWidget noteLayer;
    private LayerWidget overlayLayer;
    private SceneLayout sceneLayout;
    private ERModel model;
    private ERDSaveObject saveObject;
    /**
     * Names of note widgets registered as scene objects; isNote, selectAll and saveState rely on
     * it, since notes are not graph nodes.
     */
    private HashSet noteNames;
    /**
     * Routes around the table and note layers; getActiveRouter picks it when the relationship
     * display level asks for orthogonal lines.
     */
    private Router orthogonalRouter;
    private Router directRouter;
    /**
     * Sits at the front of the scene's actions only while create mode is on.
     */
    private WidgetAction createNoteAction;
    private EditProvider editProvider;
    /**
     * Prefixes for log lines: index 0 precedes each saved foreign-key edge name, 1 each restored
     * edge name, 2 each restored table name.
     */
    private static final String[] STRINGS = {decode(""), decode(""), decode("")};

    // Reverses the XOR encoding of the string table.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The XOR key cycles through five values by character index, and since XOR undoes
            // itself the same routine maps in either direction.
            switch (index % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Everything the constructor uses right after is built here; the orthogonal router is given
     * the table and note layers as obstacles.
     */
    private void initLayers() {
        selectionLayer = new LayerWidget(this);
        tableLayer = new LayerWidget(this);
        edgeLayer = new LayerWidget(this);
        noteLayer = new LayerWidget(this);
        overlayLayer = new LayerWidget(this);
        model = new ERModel();
        noteNames = new HashSet();
        orthogonalRouter = RouterFactory.createOrthogonalSearchRouter(new LayerWidget[]{tableLayer, noteLayer});
        directRouter = RouterFactory.createDirectRouter();
        createNoteAction = ActionFactory.createSelectAction(new CreateNoteProvider(this, null));
    }

    public Diagram() {
        initLayers();
        setKeyEventProcessingType(EventProcessingType.FOCUSED_WIDGET_AND_ITS_PARENTS);
        // Children are painted in the order added, so selection rectangles lie under tables,
        // tables under edges, edges under notes, and the overlay layer on top.
        addChild(selectionLayer);
        addChild(tableLayer);
        addChild(edgeLayer);
        addChild(noteLayer);
        addChild(overlayLayer);
        // Wheel zoom steps by the same factor of 1.05 that zoomIn and zoomOut use.
        getActions().addAction(Actions.createZoomAction(1.05));
        getActions().addAction(ActionFactory.createPanAction());
        getActions().addAction(ActionFactory.createWheelPanAction());
        getActions().addAction(ActionFactory.createRectangularSelectAction(this, selectionLayer));
        GridGraphLayout layout = new GridGraphLayout();
        // The grid layout is not run automatically; relayout invokes it over the graph nodes.
        layout.setChecker(true);
        sceneLayout = LayoutFactory.createSceneGraphLayout(this, layout);
    }

    /**
     * Called through attachNodeWidget whenever addNode adds a node. The widget observes the table,
     * view and scene display settings so it follows their changes; removeTableWidget undoes these
     * registrations. Needs loadSaveObject to have run.
     */
    protected Widget createTableWidget(String label) {
        TableWidget table = new TableWidget(this, label);
        table.getActions().addAction(createObjectHoverAction());
        table.getActions().addAction(createSelectAction());
        table.getActions().addAction(Actions.getMoveAction());
        saveObject.getTableDisplayLevel().addObserver(table);
        saveObject.getViewDisplayLevel().addObserver(table);
        saveObject.getSceneProperties().addObserver(table);
        tableLayer.addChild(table);
        return table;
    }

    /**
     * Called through attachEdgeWidget from addEdge; the edge takes the router chosen by the
     * current display level and observes relationship and scene settings until
     * removeRelationWidget drops it.
     */
    protected Widget createRelationWidget(String label) {
        RelationWidget relation = new RelationWidget(this, label);
        relation.setRouter(getActiveRouter());
        relation.setPaintControlPoints(true);
        relation.setControlPointShape(PointShape.SQUARE_FILLED_SMALL);
        relation.getActions().addAction(createObjectHoverAction());
        relation.getActions().addAction(createSelectAction());
        relation.getActions().addAction(Actions.getMoveControlPointAction());
        saveObject.getRelationshipDisplayLevel().addObserver(relation);
        saveObject.getSceneProperties().addObserver(relation);
        edgeLayer.addChild(relation);
        return relation;
    }

    /**
     * The source end starts as a rectangular anchor on the node's widget, drawn with the notation
     * from the scene properties; attachTargetAnchor reads this anchor, so the source has to be set
     * before the target.
     */
    protected void attachSourceAnchor(String edge, String oldSourceNode, String newSourceNode) {
        RelationWidget relation = (RelationWidget) findWidget(edge);
        relation.setSourceAnchor(AnchorFactory.createRectangularAnchor(findWidget(newSourceNode), true));
        relation.setSourceAnchorShape(saveObject.getSceneProperties().getNotation());
    }

    protected void attachTargetAnchor(String edge, String oldTargetNode, String newTargetNode) {
        // A null target leaves the current target anchor in place.
        if (newTargetNode != null) {
            RelationWidget relation = (RelationWidget) findWidget(edge);
            // Self-referencing edge: source and target are the same widget, so both ends are
            // replaced by AnchorShapes anchors for the SOURCE and TARGET sides instead of two
            // identical rectangular anchors.
            if (relation.getSourceAnchor().getRelatedWidget().equals(findWidget(newTargetNode))) {
                relation.setSourceAnchor(AnchorShapes.createAnchor(findWidget(newTargetNode), AnchorSide.SOURCE));
                relation.setTargetAnchor(AnchorShapes.createAnchor(findWidget(newTargetNode), AnchorSide.TARGET));
            } else {
                relation.setTargetAnchor(AnchorFactory.createRectangularAnchor(findWidget(newTargetNode), true));
            }
            relation.setTargetAnchorShape(saveObject.getSceneProperties().getNotation());
        }
    }
    
    public ERModel getModel() {
        return model;
    }

    /**
     * Collects both incoming and outgoing edge names of the node and maps each to its
     * ConnectionWidget; the HashSet keeps no order.
     */
    public Collection getConnectedEdges(String nodeName) {
        Collection edgeNames = findNodeEdges(nodeName, true, true);
        Collection edgeWidgets = new HashSet();
        for (Iterator i = edgeNames.iterator(); i.hasNext();) {
            String edgeName = (String) i.next();
            edgeWidgets.add((ConnectionWidget) findWidget(edgeName));
        }
        return edgeWidgets;
    }

    /**
     * Scans every foreign key of every table in the model and adds an edge for each one that
     * starts or ends at sourceTable, provided the table at the other end is not marked dirty, as
     * deleteNode marks removed tables, and no edge of that name exists yet. A self-referencing key
     * passes both tests, but the second adds nothing because the first already created the edge.
     * setEdgeSource precedes setEdgeTarget because the target anchor code reads the source anchor.
     */
    protected synchronized void addForeignKeyEdges(ERTable sourceTable) {
        for (Iterator i = model.getTables().iterator(); i.hasNext();) {
            ERTable t = (ERTable) i.next();
            for (Iterator j = t.getFKConstraints().iterator(); j.hasNext();) {
                ERFKConstraint fc = (ERFKConstraint) j.next();
                if (fc.getSourceTable().equals(sourceTable) && !fc.getTargetTable().isDirty() && !getEdges().contains(fc.getFullyQualifiedName())) {
                    RelationWidget fkWidget = (RelationWidget) addEdge(fc.getFullyQualifiedName());
                    fkWidget.setContent(fc);
                    setEdgeSource(fc.getFullyQualifiedName(), sourceTable.getFullyQualifiedName());
                    setEdgeTarget(fc.getFullyQualifiedName(), fc.getTargetTable().getFullyQualifiedName());
                    revalidate();
                }
                if (fc.getTargetTable().equals(sourceTable) && !fc.getSourceTable().isDirty() && !getEdges().contains(fc.getFullyQualifiedName())) {
                    RelationWidget fkWidget = (RelationWidget) addEdge(fc.getFullyQualifiedName());
                    fkWidget.setContent(fc);
                    setEdgeSource(fc.getFullyQualifiedName(), fc.getSourceTable().getFullyQualifiedName());
                    setEdgeTarget(fc.getFullyQualifiedName(), sourceTable.getFullyQualifiedName());
                    revalidate();
                }
            }
        }
    }

    /**
     * Drops the three observer registrations made in createTableWidget before the widget is
     * detached.
     */
    protected void removeTableWidget(String node, Widget table) {
        if (table instanceof TableWidget) {
            saveObject.getTableDisplayLevel().deleteObserver((Observer) table);
            saveObject.getViewDisplayLevel().deleteObserver((Observer) table);
            saveObject.getSceneProperties().deleteObserver((Observer) table);
        }
        super.detachNodeWidget(node, table);
    }

    /**
     * Reference edges also observe the view display level (see addReferenceEdge), so that
     * registration is dropped here too.
     */
    protected void removeRelationWidget(String edge, Widget relationship) {
        if (relationship instanceof RelationWidget) {
            saveObject.getRelationshipDisplayLevel().deleteObserver((Observer) relationship);
            saveObject.getViewDisplayLevel().deleteObserver((Observer) relationship);
            saveObject.getSceneProperties().deleteObserver((Observer) relationship);
        }
        super.detachNodeWidget(edge, relationship);
    }
    
    /**
     * Stores the factor in the save object as well, so saveState and applySceneProperties keep it,
     * then validates the scene on the event thread.
     */
    protected synchronized void applyZoom(double zoomFactor) {
        setZoomFactor(zoomFactor);
        saveObject.setZoomFactor(zoomFactor);
        updateView();
    }
    
    /**
     * Manual control points are dropped first by resetRouting. Each call multiplies by 1.05, so
     * 1.0 becomes 1.05 and then 1.1025; zoomOut divides by the same factor.
     */
    public synchronized void zoomIn() {
        resetRouting();
        double zoom = getZoomFactor() * 1.05;
        applyZoom(zoom);
    }
    
    public synchronized void zoomOut() {
        resetRouting();
        double zoom = getZoomFactor() / 1.05;
        applyZoom(zoom);
    }

    public synchronized void resetZoom() {
        resetRouting();
        applyZoom(1.0);
    }

    public synchronized boolean isSceneEmpty() {
        return getObjects().isEmpty();
    }

    /**
     * A null argument means the current selection. Returns true as soon as one candidate is a
     * graph node or a note; an empty set, or one holding only edges, gives false.
     */
    public synchronized boolean hasRemovableObjects(Set candidates) {
        Set candidatesToConsider = candidates;
        if (candidatesToConsider == null) {
            candidatesToConsider = getSelectedObjects();
        }
        if (candidatesToConsider.isEmpty()) {
            return false;
        }
        for (Iterator i = candidatesToConsider.iterator(); i.hasNext();) {
            Object obj = i.next();
            if (isNode(obj) || isNote(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Notes are scene objects only, so they go through removeNoteWidget and never reach the model.
     * Other names are removed with their edges, then the matching view and table, if any, are
     * marked dirty and dropped from the model; the dirty flag stops addForeignKeyEdges from
     * drawing edges back to them.
     */
    public synchronized void deleteNode(String nodeName) {
        if (isNote(nodeName)) {
            removeNoteWidget((NoteWidget) findWidget(nodeName));
            return;
        }
        removeNodeWithEdges(nodeName);
        ERTable table = getModel().getTable(nodeName);
        ERView view = getModel().getView(nodeName);
        if (view != null) {
            view.setDirty(true);
            getModel().removeView(view);
        }
        if (table == null) {
            return;
        }
        table.setDirty(true);
        getModel().removeTable(table);
    }
    
    /**
     * Off the event thread the task is queued and this returns before anything is deleted; on the
     * event thread it runs at once.
     */
    public synchronized void deleteLater(Set objects) {
        Runnable deleteTask = new DeleteObjectsTask(this, objects);
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(deleteTask);
            return;
        } else {
            deleteTask.run();
        }
    }
    
    /**
     * Selects every node, edge and note.
     */
    public synchronized void selectAll() {
        Set objects = new HashSet(getNodes());
        objects.addAll(getEdges());
        objects.addAll(getNoteNames());
        setSelectedObjects(objects);
    }
    
    /**
     * The scene is disabled while the selection is replaced and re-enabled afterwards.
     */
    public synchronized void setSelection(Set objects) {
        setEnabled(false);
        setSelectedObjects(objects);
        setEnabled(true);
    }

    /**
     * Runs ValidateTask directly on the event thread; from any other thread invokeAndWait blocks
     * until it finishes, and an interruption or a failure inside the task is only reported.
     */
    private synchronized void updateView() {
        Runnable validator = new ValidateTask(this);
        if (SwingUtilities.isEventDispatchThread()) {
            validator.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(validator);
        } catch (InterruptedException ex) {
            ErrorReporter.report(ex);
        } catch (InvocationTargetException ex) {
            ErrorReporter.report(ex);
        }
    }

    /**
     * Unions the scene-space bounds of every top-level child, the layers, with a 1x1 rectangle at
     * the origin, so the origin is included and neither dimension is zero. The result is the
     * smaller of the viewport-to-diagram width and height ratios: an 800x600 viewport and a
     * 1600x900 diagram give min(0.5, 0.667) = 0.5.
     */
    private double computeFitZoom(JScrollPane scrollPane) {
        Set components = new HashSet(getChildren());
        Rectangle bounds = new Rectangle(0, 0, 1, 1);
        for (Iterator i = components.iterator(); i.hasNext();) {
            Widget component = (Widget) i.next();
            Rectangle componentBounds = component.getClientArea();
            Rectangle scaledBounds = component.convertLocalToScene(componentBounds);
            bounds = bounds.union(scaledBounds);
        }
        Dimension diagramSize = bounds.getSize();
        Rectangle scrollerRect = scrollPane.getViewportBorderBounds();
        Dimension scrollerSize = scrollerRect.getSize();
        return Math.min((float) scrollerSize.width / diagramSize.width, (float) scrollerSize.height / diagramSize.height);
    }
    
    /**
     * When the fit factor is below the current zoom it is applied and the fit is computed again
     * recursively until it matches; when it is above, it is applied and the old factor is then
     * restored, so the zoom ends no larger than before.
     */
    private void zoomToFit(JScrollPane scrollPane) {
        double zoomFactor = getZoomFactor();
        double fitZoom = computeFitZoom(scrollPane);
        if (fitZoom == zoomFactor) {
            return;
        }
        applyZoom(fitZoom);
        if (fitZoom < zoomFactor) {
            zoomToFit(scrollPane);
            return;
        }
        applyZoom(zoomFactor);
    }

    /**
     * Used while no scrollbar shows: applies the fit factor and repeats while both scrollbars stay
     * hidden; once one appears, zoomToFit takes over and may zoom back out.
     */
    private void fitViewport(JScrollPane scrollPane) {
        double zoomFactor = getZoomFactor();
        double fitZoom = computeFitZoom(scrollPane);
        if (fitZoom == zoomFactor) {
            return;
        }
        applyZoom(fitZoom);
        JScrollBar vScrollbar = scrollPane.getVerticalScrollBar();
        JScrollBar hScrollbar = scrollPane.getHorizontalScrollBar();
        if (!vScrollbar.isVisible() && !hScrollbar.isVisible()) {
            fitViewport(scrollPane);
            return;
        }
        zoomToFit(scrollPane);
    }

    /**
     * Manual edge routes are reset first; the scrollbar state decides whether the diagram may grow
     * (fitViewport) or only shrink (zoomToFit).
     */
    public synchronized void fitView(JScrollPane scrollPane) {
        resetRouting();
        JScrollBar vScrollbar = scrollPane.getVerticalScrollBar();
        JScrollBar hScrollbar = scrollPane.getHorizontalScrollBar();
        if (!vScrollbar.isVisible() && !hScrollbar.isVisible()) {
            fitViewport(scrollPane);
            return;
        }
        zoomToFit(scrollPane);
    }

    /**
     * An edge is centred on its first control point when that point lies left of or above the last
     * one on either axis, otherwise on the last.
     */
    public synchronized void scrollToWidget(Widget widget, JScrollPane scrollPane) {
        Point centrePoint;
        if (widget instanceof ConnectionWidget) {
            Point firstPoint = ((ConnectionWidget) widget).getFirstControlPoint();
            Point lastPoint = ((ConnectionWidget) widget).getLastControlPoint();
            if (firstPoint.getX() < lastPoint.getX() || firstPoint.getY() < lastPoint.getY()) {
                centrePoint = firstPoint;
            } else {
                centrePoint = lastPoint;
            }
        } else {
            centrePoint = widget.getLocation();
        }
        Dimension scrollerSize = scrollPane.getViewportBorderBounds().getSize();
        Point pt = convertSceneToView(centrePoint);
        // Puts the point in the middle of the viewport, clamped to the view: with point (1000,
        // 300), an 800x600 viewport and a 1500x1000 view, x = 1000 - 400 = 600 and y = 300 - 300 =
        // 0. The upper clamp runs last, so it decides when the view is smaller than the viewport.
        double viewX = pt.getX() - scrollerSize.getWidth() / 2.0;
        double viewY = pt.getY() - scrollerSize.getHeight() / 2.0;
        if (viewX < 0) {
            viewX = 0;
        }
        if (viewY < 0) {
            viewY = 0;
        }
        if (viewX > getView().getWidth() - scrollerSize.getWidth()) {
            viewX = getView().getWidth() - scrollerSize.getWidth();
        }
        if (viewY > getView().getHeight() - scrollerSize.getHeight()) {
            viewY = getView().getHeight() - scrollerSize.getHeight();
        }
        pt = new Point((int) viewX, (int) viewY);
        JViewport viewport = scrollPane.getViewport();
        viewport.setViewPosition(pt);
    }
    
    /**
     * Manual routes are reset so edges follow the new node positions, and the change is recorded
     * through markChanged.
     */
    public synchronized void relayout() {
        resetRouting();
        sceneLayout.invokeLayout();
        markChanged();
    }
    
    /**
     * Copies background, font and zoom from the save object to the scene, changing only what
     * differs; a null font or a zero zoom factor counts as unset and is skipped.
     */
    private void applySceneProperties() {
        if (!getBackground().equals(saveObject.getSceneProperties().getBackgroundColor())) {
            setBackground(saveObject.getSceneProperties().getBackgroundColor());
        }
        if (saveObject.getSceneProperties().getDefaultFont() != null) {
            if (!getFont().equals(saveObject.getSceneProperties().getDefaultFont())) {
                setFont(saveObject.getSceneProperties().getDefaultFont());
            }
        }
        if (saveObject.getZoomFactor() != 0) {
            if (getZoomFactor() != saveObject.getZoomFactor()) {
                setZoomFactor(saveObject.getZoomFactor());
            }
        }
    }

    /**
     * Reached through the scene-properties registration made in loadSaveObject, and from an
     * ERDSaveObject if one notifies this scene.
     */
    public void update(Observable o, Object arg) {
        if (o instanceof ERDSaveObject || o instanceof ERDSceneProperties) {
            applySceneProperties();
        }
    }

    /**
     * Must run before any node, edge or note is created, since those methods register observers on
     * the save object and read its settings. State is restored only when the save object carries a
     * table list; afterwards the scene subscribes to scene-property changes.
     */
    public void loadSaveObject(ERDSaveObject saveObject) {
        this.saveObject = saveObject;
        saveObject.setScene(this);
        applySceneProperties();
        if (saveObject.getTables() != null) {
            restoreState();
        }
        saveObject.getSceneProperties().deleteObserver(this);
        saveObject.getSceneProperties().addObserver(this);
    }

    /**
     * Tables and views share TableWidget and are told apart by whether the widget has view
     * content.
     */
    public void saveState() {
        ArrayList tables = new ArrayList(); {
            for (Iterator i = getNodes().iterator(); i.hasNext();) {
                String nodeName = (String) i.next();
                Widget nodeWidget = findWidget(nodeName);
                
                if (nodeWidget instanceof TableWidget && ((TableWidget) nodeWidget).getViewContent() == null) {
                    tables.add(toSavedTable((TableWidget) nodeWidget));
                }
            }
        }
        saveObject.setTables(tables);
        saveObject.setViews(saveViews());
        ArrayList constraints = new ArrayList(); {
            for (Iterator i = getEdges().iterator(); i.hasNext();) {
                String edgeName = (String) i.next();
                Widget edgeWidget = findWidget(edgeName);
                
                // Reference edges are written into their ERReferencedObject by saveReference and
                // left out of this list. Control points are kept only for edges whose routing is
                // disabled, that is manually placed ones; other edges are routed afresh after
                // loading.
                if (edgeWidget instanceof RelationWidget && !saveReference((RelationWidget) edgeWidget)) {
                    ERDFK constraint = new ERDFK();
                    constraint.setEdge(edgeName);
                    if (((RelationWidget) edgeWidget).getRoutingPolicy()
                            == ConnectionWidget.RoutingPolicy.DISABLE_ROUTING) {
                        constraint.setControlPointLocations(
                                new ArrayList(((RelationWidget) edgeWidget).getControlPoints()));
                    }
                    constraint.setLabelLocation(
                            ((RelationWidget) edgeWidget).getLabel().getPreferredLocation());
                    constraint.setCurrentFont(((RelationWidget) edgeWidget).getCurrentFont());
                    constraint.setCurrentLineColor(((RelationWidget) edgeWidget).getCurrentLineColor());
                    constraints.add(constraint);
                    Logger.global.info(STRINGS[0] + constraint.getEdge());
                }
            }
        }
        saveObject.setFKWidget(constraints);
        ArrayList notes = new ArrayList(); {
            for (Iterator i = getNoteNames().iterator(); i.hasNext();) {
                String noteName = (String) i.next();
                Widget noteWidget = findWidget(noteName);
                
                if (noteWidget instanceof NoteWidget) {
                    ERDNote note = new ERDNote();
                    note.setLocation(noteWidget.getLocation());
                    note.setNote(((NoteWidget) noteWidget).getText());
                    // Preferred bounds carry a resized note's size.
                    note.setSize(noteWidget.getPreferredBounds());
                    note.setBorderColor(((NoteWidget) noteWidget).getBorderColor());
                    note.setBackgroundColor(((NoteWidget) noteWidget).getBackgroundColor());
                    notes.add(note);
                }
            }
        }
        saveObject.setNotes(notes);
        saveObject.setZoomFactor(getZoomFactor());
    }

    /**
     * Order matters: table nodes first, then foreign-key edges between them, then views with their
     * reference edges, then saved edge appearance applied to the edges that now exist, then notes.
     * Saved edges with no matching widget are skipped.
     */
    private void restoreState() {
        for (Iterator i = getSaveObject().getTables().iterator(); i.hasNext();) {
            ERDTable table = (ERDTable) i.next();
            addSavedTable(table);
            Logger.global.info(STRINGS[2] + table.getTable().getFullyQualifiedName());
        }
        for (Iterator i = getModel().getTables().iterator(); i.hasNext();) {
            ERTable table = (ERTable) i.next();
            addForeignKeyEdges(table);
        }
        restoreViews();
        
        for (Iterator i = getSaveObject().getFKWidget().iterator(); i.hasNext();) {
            ERDFK constraint = (ERDFK) i.next();
            Widget constraintWidget = findWidget(constraint.getEdge());
            if (constraintWidget != null
                    && constraintWidget instanceof RelationWidget) {
                ((RelationWidget) constraintWidget).getLabel().setPreferredLocation(constraint.getLabelLocation());
                ((RelationWidget) constraintWidget).setCurrentFont(constraint.getCurrentFont());
                ((RelationWidget) constraintWidget).setCurrentLineColor(constraint.getCurrentLineColor());
                Logger.global.info(STRINGS[1] + constraint.getEdge());
                // Restored control points come with routing disabled so the router does not
                // overwrite them; resetRouting turns routing back on.
                if (constraint.getControlPointLocations() != null) {
                    ((RelationWidget) constraintWidget).setRoutingPolicy(
                            ConnectionWidget.RoutingPolicy.DISABLE_ROUTING);
                    ((RelationWidget) constraintWidget).setControlPoints(constraint.getControlPointLocations(), false);
                }
            }
        }
        
        for (Iterator i = getSaveObject().getNotes().iterator(); i.hasNext();) {
            ERDNote note = (ERDNote) i.next();
            createNoteWidgetFromModel(note);
        }
        validate();
    }

    public ERDSaveObject getSaveObject() {
        return saveObject;
    }
    
    public Router getRouter(boolean orthogonal) {
        return orthogonal ? orthogonalRouter : directRouter;
    }

    public Router getActiveRouter() {
        return saveObject.getRelationshipDisplayLevel().isOrthogonalLines()
                        ? orthogonalRouter : directRouter;
    }
    
    /**
     * Does nothing while the save object reports the scene is loading, so a restore does not mark
     * the document changed; otherwise it stamps the last-changed time and calls update on the save
     * object.
     */
    public void markChanged() {
        if (saveObject.isSceneLoading()) {
            return;
        }
        saveObject.getSceneProperties().setLastChanged(new Date());
        saveObject.update();
    }
    
    /**
     * Every edge with routing disabled goes back to ALWAYS_ROUTE, so its fixed control points are
     * replaced at the next route; zoom, fit and relayout call this first.
     */
    public void resetRouting() {
        for (Iterator i = getEdges().iterator(); i.hasNext();) {
            String edge = (String) i.next();
            ConnectionWidget widget = (ConnectionWidget) findWidget(edge);
            if (widget.getRoutingPolicy()
                    == ConnectionWidget.RoutingPolicy.DISABLE_ROUTING) {
                widget.setRoutingPolicy(ConnectionWidget.RoutingPolicy.ALWAYS_ROUTE);
            }
        }
    }
    
    /**
     * Removing before adding at index 0 keeps a single copy at the front of the action chain, so
     * it sees clicks before the scene's other actions.
     */
    public void enableCreateMode() {
        getActions().removeAction(createNoteAction);
        getActions().addAction(0, createNoteAction);
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
    
    public void disableCreateMode() {
        getActions().removeAction(createNoteAction);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Notes are registered with addObject rather than addNode, so they are selectable scene
     * objects but not graph nodes; noteNames is what tells them apart.
     */
    private Widget createNoteWidget(Point location) {
        NoteWidget widget = new NoteWidget(this, location);
        widget.getActions().addAction(createObjectHoverAction());
        widget.getActions().addAction(createSelectAction());
        widget.getActions().addAction(Actions.createResizeAction());
        widget.getActions().addAction(Actions.getMoveAction());
        widget.getActions().addAction(ActionFactory.createEditAction(getEditProvider()));
        saveObject.getSceneProperties().addObserver(widget);
        noteNames.add(widget.getObjectName());
        noteLayer.addChild(widget);
        addObject(widget.getObjectName(), widget);
        return widget;
    }
    
    private Widget createNoteWidgetFromModel(ERDNote note) {
        NoteWidget widget = (NoteWidget) createNoteWidget(note.getLocation());
        widget.setText(note.getNote());
        widget.setPreferredBounds(note.getSize());
        widget.setBackgroundColor(note.getBackgroundColor());
        widget.setBorderColor(note.getBorderColor());
        return widget;
    }
    
    /**
     * Undoes each registration made by createNoteWidget.
     */
    private synchronized void removeNoteWidget(NoteWidget widget) {
        noteNames.remove(widget.getObjectName());
        removeObject(widget.getObjectName());
        saveObject.getSceneProperties().deleteObserver(widget);
        noteLayer.removeChild(widget);
    }
    
    public boolean isNote(Object obj) {
        return noteNames.contains(obj);
    }
    
    public Collection getNoteNames() {
        return noteNames;
    }
    
    public void setEditProvider(EditProvider editProvider) {
        this.editProvider = editProvider;
    }
    
    public EditProvider getEditProvider() {
        return editProvider;
    }

    /**
     * Renders the client area into an RGB image; the hovered object is cleared first so no hover
     * highlight appears in it.
     */
    public BufferedImage createImage() {
        Rectangle clientRectangle = getClientArea();
        BufferedImage bufferedImage = new BufferedImage(clientRectangle.width,
                clientRectangle.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = bufferedImage.createGraphics();
        setHoveredObject(null);
        configureRendering(gr);
        paint(gr);
        gr.dispose();
        bufferedImage.flush();
        return bufferedImage;
    }
    
    protected void configureRendering(Graphics2D gr) {
        gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gr.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    private ArrayList saveViews() {
        ArrayList views = new ArrayList();
        for (Iterator i = getNodes().iterator(); i.hasNext();) {
            Widget nodeWidget = findWidget(i.next());
            if (nodeWidget instanceof TableWidget && ((TableWidget) nodeWidget).getViewContent() != null) {
                views.add(toSavedView((TableWidget) nodeWidget));
            }
        }
        return views;
    }

    /**
     * Captures the widget state saved for a table; toSavedView does the same for views.
     */
    protected ERDTable toSavedTable(TableWidget widget) {
        ERDTable table = new ERDTable();
        table.setTable(widget.getContent());
        table.setLocation(widget.getPreferredLocation());
        table.setBackgroundColor(widget.getBackgroundColor());
        table.setBorderColor(widget.getBorderColor());
        table.setCustomFont(widget.getCustomFont());
        return table;
    }

    protected ERDView toSavedView(TableWidget widget) {
        ERDView view = new ERDView();
        view.setView(widget.getViewContent());
        view.setLocation(widget.getPreferredLocation());
        view.setBackgroundColor(widget.getBackgroundColor());
        view.setBorderColor(widget.getBorderColor());
        view.setCustomFont(widget.getCustomFont());
        return view;
    }

    /**
     * doAfterDeserialization runs on the loaded table before its name keys the node and its
     * content fills the widget.
     */
    protected void addSavedTable(ERDTable table) {
        table.getTable().doAfterDeserialization();
        TableWidget widget = (TableWidget) addNode(table.getTable().getFullyQualifiedName());
        widget.setContent(table.getTable());
        widget.setPreferredLocation(table.getLocation());
        widget.setCustomFont(table.getCustomFont());
        widget.setBackgroundColor(table.getBackgroundColor());
        widget.setBorderColor(table.getBorderColor());
        getModel().addTable(table.getTable());
    }

    protected void addSavedView(ERDView view) {
        TableWidget widget = (TableWidget) addNode(view.getView().getFullyQualifiedName());
        widget.setContent(view.getView());
        widget.setPreferredLocation(view.getLocation());
        widget.setCustomFont(view.getCustomFont());
        widget.setBackgroundColor(view.getBackgroundColor());
        widget.setBorderColor(view.getBorderColor());
        getModel().addView(view.getView());
    }

    // a reference edge keeps its control points and colour in its ERReferencedObject
    private boolean saveReference(RelationWidget widget) {
        ERReferencedObject reference = widget.getReference();
        if (reference == null) {
            return false;
        }
        // Control points are kept only when routing is disabled; null lets addReferenceEdge leave
        // the edge to the router on restore.
        reference.setControlPointLocations(widget.getRoutingPolicy() == ConnectionWidget.RoutingPolicy.DISABLE_ROUTING
                ? new ArrayList(widget.getControlPoints()) : null);
        reference.setCurrentLineColor(widget.getCurrentLineColor());
        return true;
    }

    /**
     * A save object without a view list restores no views. All views are added before any
     * reference edge is drawn, so an edge between two views finds both nodes.
     */
    private void restoreViews() {
        if (getSaveObject().getViews() == null) {
            return;
        }
        for (Iterator i = getSaveObject().getViews().iterator(); i.hasNext();) {
            addSavedView((ERDView) i.next());
        }
        for (Iterator i = getModel().getViews().iterator(); i.hasNext();) {
            connectReferences((ERView) i.next());
        }
    }

    /** Adds the edges from the view to the objects it references and from the views that reference it. */
    public synchronized void connectReferences(ERView view) {
        for (Iterator i = view.getReferencedObjects().iterator(); i.hasNext();) {
            addReferenceEdge(view, (ERReferencedObject) i.next());
        }
        connectReferences((ERNamedObject) view);
    }

    /** Adds the edges from the views that reference the table. */
    public synchronized void connectReferences(ERTable table) {
        connectReferences((ERNamedObject) table);
    }

    /**
     * Adds an edge from each view in the model that references target by fully qualified name.
     */
    private void connectReferences(ERNamedObject target) {
        for (Iterator i = getModel().getViews().iterator(); i.hasNext();) {
            ERView view = (ERView) i.next();
            for (Iterator j = view.getReferencedObjects().iterator(); j.hasNext();) {
                ERReferencedObject reference = (ERReferencedObject) j.next();
                if (reference.getFullyQualifiedName().equals(target.getFullyQualifiedName())) {
                    addReferenceEdge(view, reference);
                }
            }
        }
    }

    /**
     * The edge name comes from the view; nothing is added if the edge already exists or either end
     * is not a node yet, so repeated calls add no duplicates and an edge appears once both ends
     * are on the diagram.
     */
    private void addReferenceEdge(ERView view, ERReferencedObject reference) {
        String edge = view.getReferenceName(reference);
        if (getEdges().contains(edge) || !isNode(view.getFullyQualifiedName())
                || !isNode(reference.getFullyQualifiedName())) {
            return;
        }
        RelationWidget widget = (RelationWidget) addEdge(edge);
        widget.setContent(view, reference);
        saveObject.getViewDisplayLevel().addObserver(widget);
        setEdgeSource(edge, view.getFullyQualifiedName());
        setEdgeTarget(edge, reference.getFullyQualifiedName());
        widget.setCurrentLineColor(reference.getCurrentLineColor());
        if (reference.getControlPointLocations() != null) {
            widget.setRoutingPolicy(ConnectionWidget.RoutingPolicy.DISABLE_ROUTING);
            widget.setControlPoints(reference.getControlPointLocations(), false);
        }
    }

    public void persist() {
        saveState();
    }

    public void markModified() {
        markChanged();
    }

    public ERDSaveObject getDocument() {
        return getSaveObject();
    }

    public ERDSaveObject getSceneInfo() {
        return getSaveObject();
    }

    public void refresh() {
        markChanged();
        validate();
    }

    public void discardNode(String nodeName) {
        deleteNode(nodeName);
    }

    public ERModel getContents() {
        return getModel();
    }

    public boolean hasObjects(Set candidates) {
        return hasRemovableObjects(candidates);
    }

    public void connectForeignKeys(ERTable table) {
        addForeignKeyEdges(table);
    }

    /**
     * Only notes count here, so DeleteObjectsTask, which also accepts graph nodes, passes over
     * edges.
     */
    public boolean isDeletable(Object obj) {
        return isNote(obj);
    }

    /**
     * One note per activation: create mode ends as soon as the note is made.
     */
    static void createNoteAt(Diagram scene, Point location) {
        scene.createNoteWidget(location);
        scene.disableCreateMode();
    }

    public LayerWidget getOverlayLayer() {
        return overlayLayer;
    }

    public Widget addNote(ERDNote note) {
        return createNoteWidgetFromModel(note);
    }

    /**
     * GraphScene calls these hooks from addEdge, addNode, setEdgeSource, setEdgeTarget and
     * removal; each is forwarded to the matching method above.
     */
    @Override
    protected void attachEdgeTargetAnchor(String edge, String oldTargetNode, String newTargetNode) {
        attachTargetAnchor(edge, oldTargetNode, newTargetNode);
    }

    @Override
    protected void attachEdgeSourceAnchor(String edge, String oldSourceNode, String newSourceNode) {
        attachSourceAnchor(edge, oldSourceNode, newSourceNode);
    }

    @Override
    protected Widget attachEdgeWidget(String edge) {
        return createRelationWidget(edge);
    }

    @Override
    protected Widget attachNodeWidget(String node) {
        return createTableWidget(node);
    }

    @Override
    protected void detachEdgeWidget(String edge, Widget edgeWidget) {
        removeRelationWidget(edge, edgeWidget);
    }

    @Override
    protected void detachNodeWidget(String node, Widget nodeWidget) {
        removeTableWidget(node, nodeWidget);
    }
}
