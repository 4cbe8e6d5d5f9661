/*
 * Loads a Diagram from a hand-built save object and checks what the scene shows: widget places,
 * the FK and view-reference edges with their anchors, control points and label, the note and the
 * zoom. Later tests change display level and notation on the save object and watch the widgets
 * redraw, inspect rendered pixels of a note, and run a persist-then-load round trip through a deep
 * copy. sample() builds a fresh save object on each call, so no test sees another's changes.
 */
package com.dorrilin.erd4oracle.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.dorrilin.erd4oracle.sqldev.TestDiagrams.*;

import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.anchor.AnchorShapes;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERReferencedObject;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.persistence.ERDFK;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ERDNotation;
import com.dorrilin.erd4oracle.persistence.ERDView;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel.DisplayLevel;
import com.dorrilin.erd4oracle.ui.ZoomableTable;
import com.dorrilin.erd4oracle.view.NoteWidget;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The scene draws tables, views, relationships and notes from an ERDSaveObject and writes them back.
 */
class DiagramSceneTest {

    /**
     * Name of the DEPT-to-EMP foreign key edge; the same string keys the saved ERDFK and the
     * widget lookups.
     */
    private static final String FK = "S.EMP_DEPT_FK";

    @BeforeAll
    static void headless() {
        // AWT reads this property once, when it first checks for a display, so it is set here
        // before any test touches AWT.
        System.setProperty("java.awt.headless", "true");
    }

    /** Two tables joined by an FK, a view over one of them, a note. */
    static ERDSaveObject sample() {
        ERTable[] tables = deptEmpTables();
        for (ERTable t : tables) {
            ((ERColumn) t.getColumns().get(0)).setNotNull(true);
        }
        ERColumn empno = column("EMPNO");
        empno.setNotNull(true);

        ERView view = new ERView("S", "EMP_V");
        view.setDirty(false);
        view.addColumn(empno);
        // The view's only reference points at table S.EMP; that reference becomes the second edge
        // the load test counts.
        ERReferencedObject ref = new ERReferencedObject();
        ref.setOwner("S");
        ref.setName("EMP");
        ref.setObjType(SupportedObjectTypes.TABLE);
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list; each list handed
        // to the save object below is built the same way.
        view.setReferencedObjects(new ArrayList(Arrays.asList(ref)));

        ERDSaveObject save = new ERDSaveObject();
        save.setTables(new ArrayList(Arrays.asList(placed(tables[0], 10, 20), placed(tables[1], 300, 20))));
        ERDView erdView = new ERDView();
        erdView.setView(view);
        erdView.setLocation(new Point(300, 250));
        save.setViews(new ArrayList(Arrays.asList(erdView)));
        ERDFK erdFk = new ERDFK();
        erdFk.setEdge(FK);
        erdFk.setLabelLocation(new Point(4, 6));
        // The tests compare the control points as an ordered list, so the order given here is the
        // order expected back.
        erdFk.setControlPointLocations(new ArrayList(Arrays.asList(new Point(250, 40), new Point(120, 40))));
        save.setFKWidget(new ArrayList(Arrays.asList(erdFk)));
        save.setNotes(new ArrayList(Arrays.asList(newNote("<html><body>n</body></html>"))));
        // Zoom 1.5 is read back by both the load test and the round-trip test.
        save.setZoomFactor(1.5);
        return save;
    }

    /**
     * Asks the view model for the name it gives the edge to its first referenced object, so tests
     * find that edge without writing its name out.
     */
    private static String referenceEdge(Diagram scene) {
        ERView view = scene.getModel().getView("S.EMP_V");
        return view.getReferenceName((ERReferencedObject) view.getReferencedObjects().get(0));
    }

    @Test
    void loadedSceneShowsEveryObjectInItsSavedPlace() {
        Diagram scene = load(new Diagram(), sample());

        assertEquals(new Point(10, 20), scene.findWidget("S.DEPT").getPreferredLocation());
        assertEquals(new Point(300, 20), scene.findWidget("S.EMP").getPreferredLocation());
        TableWidget view = (TableWidget) scene.findWidget("S.EMP_V");
        assertEquals(SupportedObjectTypes.VIEW, view.getObjType());
        assertEquals(new Point(300, 250), view.getPreferredLocation());

        RelationWidget fk = (RelationWidget) scene.findWidget(FK);
        assertEquals(scene.findWidget("S.DEPT"), fk.getSourceAnchor().getRelatedWidget());
        assertEquals(scene.findWidget("S.EMP"), fk.getTargetAnchor().getRelatedWidget());
        assertEquals(Arrays.asList(new Point(250, 40), new Point(120, 40)), fk.getControlPoints());
        assertEquals(new Point(4, 6), fk.getLabel().getPreferredLocation());
        RelationWidget ref = (RelationWidget) scene.findWidget(referenceEdge(scene));
        assertEquals(view, ref.getSourceAnchor().getRelatedWidget());
        assertEquals(scene.findWidget("S.EMP"), ref.getTargetAnchor().getRelatedWidget());
        // Two edges: the FK and the view's reference to EMP.
        assertEquals(2, scene.getEdges().size());

        assertEquals(1, scene.getNoteNames().size());
        NoteWidget note = (NoteWidget) scene.findWidget(scene.getNoteNames().iterator().next());
        assertEquals(new Point(50, 300), note.getPreferredLocation());
        assertEquals(1.5, scene.getZoomFactor());

        // off screen the scene is laid out with a graphics of its own, as its view does on screen
        layOut(scene);
        // The image must reach past EMP_V's origin at (300,250), so it covers at least the
        // furthest placed widget's corner.
        BufferedImage image = scene.createImage();
        assertTrue(image.getWidth() > 300 && image.getHeight() > 250);
        // a key marker follows its table's zoom once, however often the table's cells are rendered
        List<PropertyChangeListener> zoomListeners = Arrays.asList(
                TableWidget.getBody((TableWidget) scene.findWidget("S.EMP")).getTable().getPropertyChangeListeners(""));
        // At least one listener must exist, and turning the list into a set must lose nothing: a
        // listener added twice would give, say, 3 entries in the list but 2 in the set.
        assertTrue(zoomListeners.size() > 0);
        assertEquals(new HashSet<>(zoomListeners).size(), zoomListeners.size());
    }

    @Test
    void displayLevelNotationAndHoverRedrawTheWidgets() {
        ERDSaveObject save = sample();
        Diagram scene = load(new Diagram(), save);
        TableWidget emp = (TableWidget) scene.findWidget("S.EMP");
        RelationWidget fk = (RelationWidget) scene.findWidget(FK);
        // At the default display level EMP shows two rows.
        assertEquals(2, TableWidget.getBody(emp).getTable().getRowCount());
        assertEquals(AnchorShapes.crowFoot, fk.getTargetAnchorShape());
        assertEquals(AnchorShapes.barWithCircle, fk.getSourceAnchorShape());
        scene.setHoveredObject(FK);
        // Hovering the FK highlights exactly one of EMP's rows, the second (index 1).
        assertEquals(Arrays.asList(1), ((ZoomableTable) TableWidget.getBody(emp).getTable()).getHighlightedRows());

        // Both changes are made on the save object alone, with no call on the scene, so the
        // asserts below hold only if the widgets follow the save object's changes.
        save.getTableDisplayLevel().setDisplayLevel(DisplayLevel.TABLE);
        save.getSceneProperties().setNotation(ERDNotation.IDEF1X);

        assertEquals(1, TableWidget.getBody(emp).getTable().getRowCount());
        assertEquals("", TableWidget.getBody(emp).getTable().getValueAt(0, 0));
        // The notation change swaps both anchor ends: crow's foot and bar-with-circle become
        // filled circle and diamond.
        assertEquals(AnchorShapes.filledCircle, fk.getTargetAnchorShape());
        assertEquals(AnchorShapes.diamond, fk.getSourceAnchorShape());
    }

    /**
     * Masks the ARGB pixel to its lowest byte, the blue channel: white gives 255 and is light,
     * black gives 0, and anything under 128 counts as dark.
     */
    private static boolean dark(BufferedImage image, int x, int y) {
        return (image.getRGB(x, y) & 0xff) < 128;
    }

    @Test
    void noteTextIsDrawnWholeInsideTheBorder() {
        Diagram scene = load(new Diagram(), deptEmp(newNote("<html><body>first note</body></html>")));
        layOut(scene);
        BufferedImage image = scene.createImage();
        NoteWidget note = (NoteWidget) scene.findWidget(scene.getNoteNames().iterator().next());
        // Client area converted to scene coordinates, then used below as pixel coordinates in the
        // rendered image.
        Rectangle area = note.convertLocalToScene(note.getClientArea());

        int inside = 0;
        // Visits every pixel of the area; for each one it also rechecks the top-row pixel at the
        // same x and the left-column pixel at the same y.
        for (int x = area.x; x < area.x + area.width; x++) {
            for (int y = area.y; y < area.y + area.height; y++) {
                inside += dark(image, x, y) ? 1 : 0;
                // the text cut by the client area's clip would touch its top or left edge
                assertTrue(!dark(image, x, area.y) && !dark(image, area.x, y), "text cut at " + x + "," + y);
            }
        }
        // More than 20 dark pixels shows text was drawn at all, so the edge checks cannot pass on
        // an empty note.
        assertTrue(inside > 20);
    }

    @Test
    void persistThenLoadGivesTheSameObjectsAndPlaces() {
        Diagram first = load(new Diagram(), sample());
        // Moving DEPT before persisting shows that persist writes the widgets' current places, not
        // the loaded ones.
        first.findWidget("S.DEPT").setPreferredLocation(new Point(40, 80));
        first.persist();
        // A deep copy keeps the second scene from sharing objects with the first, so any match
        // comes from the saved data alone.
        ERDSaveObject copy = (ERDSaveObject) ERDSaveObject.deepCopy(first.getSaveObject());

        Diagram second = load(new Diagram(), copy);
        assertEquals(first.getNodes(), second.getNodes());
        assertEquals(first.getEdges(), second.getEdges());
        for (String node : first.getNodes()) {
            assertEquals(first.findWidget(node).getPreferredLocation(), second.findWidget(node).getPreferredLocation());
        }
        RelationWidget fk = (RelationWidget) second.findWidget(FK);
        assertEquals(((RelationWidget) first.findWidget(FK)).getControlPoints(), fk.getControlPoints());
        assertEquals(new Point(4, 6), fk.getLabel().getPreferredLocation());
        assertEquals(new Point(40, 80), second.findWidget("S.DEPT").getPreferredLocation());
        assertEquals(1, second.getNoteNames().size());
        assertNotEquals(null, second.findWidget(referenceEdge(second)));
        assertEquals(1.5, second.getZoomFactor());
    }
}
