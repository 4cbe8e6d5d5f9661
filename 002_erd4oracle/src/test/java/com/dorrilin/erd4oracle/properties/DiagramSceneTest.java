package com.dorrilin.erd4oracle.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.anchor.AnchorShapes;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERPKConstraint;
import com.dorrilin.erd4oracle.model.ERReferencedObject;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.persistence.ERDFK;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ERDNotation;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.persistence.ERDView;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel.DisplayLevel;
import com.dorrilin.erd4oracle.view.NoteWidget;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The scene draws tables, views, relationships and notes from an ERDSaveObject and writes them back.
 */
class DiagramSceneTest {

    private static final String FK = "S.EMP_DEPT_FK";

    @BeforeAll
    static void headless() {
        System.setProperty("java.awt.headless", "true");
    }

    private static ERColumn column(String name, boolean notNull) {
        ERColumn c = new ERColumn();
        c.setName(name);
        c.setDbType("NUMBER");
        c.setNotNull(notNull);
        return c;
    }

    private static ERTable table(String name, ERColumn pkColumn, ERColumn... others) {
        ERTable t = new ERTable("S", name);
        t.setDirty(false);
        t.addColumn(pkColumn);
        for (ERColumn c : others) {
            t.addColumn(c);
        }
        ERPKConstraint pk = new ERPKConstraint();
        pk.setOwner("S");
        pk.setName(name + "_PK");
        pk.setColumns(new ArrayList(Arrays.asList(pkColumn)));
        t.setPKConstraint(pk);
        pkColumn.setPKConstraint(pk);
        return t;
    }

    /** Two tables joined by an FK, a view over one of them, a note. */
    static ERDSaveObject sample() {
        ERTable dept = table("DEPT", column("DEPTNO", true));
        ERColumn empDept = column("DEPTNO", false);
        ERTable emp = table("EMP", column("EMPNO", true), empDept);
        ERFKConstraint fk = new ERFKConstraint();
        fk.setOwner("S");
        fk.setName("EMP_DEPT_FK");
        fk.setColumns(new ArrayList(Arrays.asList(empDept)));
        fk.setSourceTable(emp);
        fk.setTargetTable(dept);
        emp.addFKConstraint(fk);
        empDept.setFKConstraint(fk);

        ERView view = new ERView("S", "EMP_V");
        view.setDirty(false);
        view.addColumn(column("EMPNO", true));
        ERReferencedObject ref = new ERReferencedObject();
        ref.setOwner("S");
        ref.setName("EMP");
        ref.setObjType(SupportedObjectTypes.TABLE);
        view.setReferencedObjects(new ArrayList(Arrays.asList(ref)));

        ERDSaveObject save = new ERDSaveObject();
        save.setTables(new ArrayList(Arrays.asList(erdTable(dept, 10, 20), erdTable(emp, 300, 20))));
        ERDView erdView = new ERDView();
        erdView.setView(view);
        erdView.setLocation(new Point(300, 250));
        save.setViews(new ArrayList(Arrays.asList(erdView)));
        ERDFK erdFk = new ERDFK();
        erdFk.setEdge(FK);
        erdFk.setLabelLocation(new Point(4, 6));
        erdFk.setControlPointLocations(new ArrayList(Arrays.asList(new Point(250, 40), new Point(120, 40))));
        save.setFKWidget(new ArrayList(Arrays.asList(erdFk)));
        ERDNote note = new ERDNote();
        note.setLocation(new Point(50, 300));
        note.setSize(new Rectangle(0, 0, 120, 60));
        note.setNote("<html><body>n</body></html>");
        save.setNotes(new ArrayList(Arrays.asList(note)));
        save.setZoomFactor(1.5);
        return save;
    }

    private static ERDTable erdTable(ERTable t, int x, int y) {
        ERDTable e = new ERDTable();
        e.setTable(t);
        e.setLocation(new Point(x, y));
        return e;
    }

    private static Diagram load(ERDSaveObject save) {
        Diagram scene = new Diagram();
        scene.loadSaveObject(save);
        scene.validate();
        return scene;
    }

    private static String referenceEdge(Diagram scene) {
        ERView view = scene.getModel().getView("S.EMP_V");
        return view.getReferenceName((ERReferencedObject) view.getReferencedObjects().get(0));
    }

    @Test
    void loadedSceneShowsEveryObjectInItsSavedPlace() {
        Diagram scene = load(sample());

        assertEquals(new Point(10, 20), scene.findWidget("S.DEPT").getPreferredLocation());
        assertEquals(new Point(300, 20), scene.findWidget("S.EMP").getPreferredLocation());
        TableWidget view = (TableWidget) scene.findWidget("S.EMP_V");
        assertEquals(SupportedObjectTypes.VIEW, view.getObjType());
        assertEquals(new Point(300, 250), view.getPreferredLocation());

        RelationWidget fk = (RelationWidget) scene.findWidget(FK);
        assertEquals(scene.findWidget("S.EMP"), fk.getSourceAnchor().getRelatedWidget());
        assertEquals(scene.findWidget("S.DEPT"), fk.getTargetAnchor().getRelatedWidget());
        assertEquals(Arrays.asList(new Point(250, 40), new Point(120, 40)), fk.getControlPoints());
        assertEquals(new Point(4, 6), fk.getLabel().getPreferredLocation());
        RelationWidget ref = (RelationWidget) scene.findWidget(referenceEdge(scene));
        assertEquals(view, ref.getSourceAnchor().getRelatedWidget());
        assertEquals(scene.findWidget("S.EMP"), ref.getTargetAnchor().getRelatedWidget());
        assertEquals(2, scene.getEdges().size());

        assertEquals(1, scene.getNoteNames().size());
        NoteWidget note = (NoteWidget) scene.findWidget(scene.getNoteNames().iterator().next());
        assertEquals(new Point(50, 300), note.getPreferredLocation());
        assertEquals(1.5, scene.getZoomFactor());

        // off screen the scene is laid out with a graphics of its own, as its view does on screen
        scene.validate(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
        BufferedImage image = scene.createImage();
        assertTrue(image.getWidth() > 300 && image.getHeight() > 250);
    }

    @Test
    void displayLevelAndNotationRedrawTheWidgets() {
        ERDSaveObject save = sample();
        Diagram scene = load(save);
        TableWidget emp = (TableWidget) scene.findWidget("S.EMP");
        RelationWidget fk = (RelationWidget) scene.findWidget(FK);
        assertEquals(2, TableWidget.getBody(emp).getTable().getRowCount());
        assertEquals(AnchorShapes.crowFoot, fk.getSourceAnchorShape());

        save.getTableDisplayLevel().setDisplayLevel(DisplayLevel.TABLE);
        save.getSceneProperties().setNotation(ERDNotation.IDEF1X);

        assertEquals(1, TableWidget.getBody(emp).getTable().getRowCount());
        assertEquals("", TableWidget.getBody(emp).getTable().getValueAt(0, 0));
        assertEquals(AnchorShapes.filledCircle, fk.getSourceAnchorShape());
        assertEquals(AnchorShapes.diamond, fk.getTargetAnchorShape());
    }

    @Test
    void persistThenLoadGivesTheSameObjectsAndPlaces() {
        Diagram first = load(sample());
        first.findWidget("S.DEPT").setPreferredLocation(new Point(40, 80));
        first.persist();
        ERDSaveObject copy = (ERDSaveObject) ERDSaveObject.deepCopy(first.getSaveObject());

        Diagram second = load(copy);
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
