/*
 * Exercises a Diagram scene with no frame or view: in-memory save objects are loaded, then moves,
 * note resizing, zoom, copy, paste and cut, the legend and the generated code are checked. The
 * private table and sample build their own DEPT and EMP, with both tables at (10, 10). reopen
 * persists the scene and loads a deep copy of its save object into a new scene, so the assertions
 * after it see only what was saved.
 */
package com.dorrilin.erd4oracle.sqldev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.dorrilin.erd4oracle.sqldev.TestDiagrams.*;

import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;
import com.dorrilin.erd4oracle.clipboard.DiagramContents;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERPKConstraint;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.view.NoteWidget;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;


import org.junit.jupiter.api.Test;
import org.netbeans.api.visual.widget.Widget;

/**
 * Editing an open diagram: move, resize, zoom, clipboard, legend and code view.
 */
class EditingTest {

    /**
     * The first column becomes the primary key, so at least one column name is required, or get(0)
     * throws; unlike the shared helper, the key gets no owner.
     */
    private static ERTable table(String name, String... columns) {
        ERTable t = new ERTable("S", name);
        t.setDirty(false);
        for (String c : columns) {
            t.addColumn(column(c));
        }
        ERPKConstraint pk = new ERPKConstraint();
        pk.setName(name + "_PK");
        pk.setColumns(new ArrayList(Arrays.asList(t.getColumns().get(0))));
        t.setPKConstraint(pk);
        ((ERColumn) t.getColumns().get(0)).setPKConstraint(pk);
        return t;
    }

    /** DEPT and EMP (EMP.DEPTNO references DEPT, as the loader builds it), both at (10, 10). */
    private static ERDSaveObject sample() {
        ERTable dept = table("DEPT", "DEPTNO");
        ERTable emp = table("EMP", "EMPNO", "DEPTNO");
        ERFKConstraint fk = new ERFKConstraint();
        fk.setOwner("S");
        fk.setName("EMP_DEPT_FK");
        // EMP's second column, DEPTNO, carries the foreign key.
        fk.setColumns(new ArrayList(Arrays.asList(emp.getColumns().get(1))));
        fk.setSourceTable(dept);
        fk.setTargetTable(emp);
        emp.addFKConstraint(fk);
        ((ERColumn) emp.getColumns().get(1)).setFKConstraint(fk);
        ERDSaveObject save = new ERDSaveObject();
        ArrayList tables = new ArrayList();
        for (ERTable t : new ERTable[] { dept, emp }) {
            ERDTable e = new ERDTable();
            e.setTable(t);
            e.setLocation(new Point(10, 10));
            tables.add(e);
        }
        save.setTables(tables);
        // Notes and foreign key widgets start as empty lists rather than unset.
        save.setNotes(new ArrayList());
        save.setFKWidget(new ArrayList());
        return save;
    }

    private static Diagram reopen(Diagram scene) {
        // persist must come first so that widget places and sizes reach the save object that gets
        // copied.
        scene.persist();
        return load(new Diagram(), (ERDSaveObject) ERDSaveObject.deepCopy(scene.getSaveObject()));
    }

    @Test
    void movedTableAndResizedNoteKeepTheirPlaceAfterReopen() {
        Diagram scene = load(new Diagram(), sample());
        Widget emp = scene.findWidget("S.EMP");
        scene.setSelectedObjects(Collections.singleton("S.EMP"));
        // the move provider's start and end set the cursor of the scene view, which cannot be made headless
        emp.setPreferredLocation(new Point(210, 100));
        ERDNote noteSaved = new ERDNote();
        noteSaved.setLocation(new Point(5, 5));
        // The note is saved at 50 wide and resized to 150 below; a width of 150 after reopen shows
        // the resize was saved.
        noteSaved.setSize(new java.awt.Rectangle(0, 0, 50, 30));
        NoteWidget note = (NoteWidget) scene.addNote(noteSaved);
        note.setPreferredBounds(new java.awt.Rectangle(0, 0, 150, 80));
        Diagram reopened = reopen(scene);
        assertEquals(new Point(210, 100), reopened.findWidget("S.EMP").getPreferredLocation());
        assertEquals(150, ((ERDNote) reopened.getSaveObject().getNotes().get(0)).getSize().width);
    }

    @Test
    void zoomInAndOutChangeTheZoom() {
        Diagram scene = load(new Diagram(), sample());
        // After one step in, two steps out must end below 1.0.
        scene.zoomIn();
        assertTrue(scene.getZoomFactor() > 1.0);
        scene.zoomOut();
        scene.zoomOut();
        assertTrue(scene.getZoomFactor() < 1.0);
    }

    @Test
    void copyAndPasteOfTwoTablesGivesTwoMoreWithColumnsAndCutRemovesThem() throws Exception {
        Diagram source = load(new Diagram(), sample());
        source.setSelectedObjects(new HashSet(Arrays.asList("S.DEPT", "S.EMP")));
        // the clipboard flavor's MIME type is a blank hidden string: contents are taken from the copy itself
        DiagramContents contents = source.copySelection();
        assertTrue(source.canPaste());
        ERDSaveObject empty = new ERDSaveObject();
        // The target starts from an empty save object, so every table in it comes from the paste.
        Diagram target = load(new Diagram(), empty);
        target.paste(contents);
        assertEquals(2, target.getModel().getTables().size());
        // DEPT has one column, so the table at index 1 with two columns is EMP and its columns
        // were pasted along with it.
        assertEquals(2, ((ERTable) target.getModel().getTables().get(1)).getColumns().size());
        // The foreign key between the two pasted tables becomes one edge.
        assertEquals(1, target.getEdges().size());
        onEdt(() -> source.cutSelection());
        assertTrue(source.getModel().getTables().isEmpty());
    }

    @Test
    void legendAndCodeViewFollowTheirCommands() {
        Diagram scene = load(new Diagram(), sample());
        assertFalse(scene.isLegendShown());
        scene.showLegend();
        assertTrue(scene.isLegendShown());
        // refresh regenerates the text from the model; clear then empties it.
        scene.getCodeView().refresh();
        String code = scene.getCodeView().getText();
        assertTrue(code.contains("CREATE TABLE S.EMP"));
        assertTrue(code.contains("FOREIGN KEY (DEPTNO) REFERENCES S.DEPT (DEPTNO)"));
        scene.getCodeView().clear();
        assertEquals("", scene.getCodeView().getText());
    }
}
