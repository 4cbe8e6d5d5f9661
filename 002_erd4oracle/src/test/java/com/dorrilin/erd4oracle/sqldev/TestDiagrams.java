package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERPKConstraint;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.ide.Context;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.api.visual.widget.Scene;

/**
 * Saved diagrams for the tests, opened in their editor as the host opens a node; a test class that extends
 * this one gets a settings folder of its own.
 */
public class TestDiagrams {

    @TempDir
    protected static Path settings;

    @BeforeAll
    public static void settingsFolder() {
        System.setProperty("ide.user.dir", settings.toString());
    }

    public static ERColumn column(String name) {
        ERColumn c = new ERColumn();
        c.setName(name);
        c.setDbType("NUMBER");
        return c;
    }

    /** A table of S keyed by its first column. */
    public static ERTable table(String name, ERColumn... columns) {
        ERTable t = new ERTable("S", name);
        t.setDirty(false);
        for (ERColumn c : columns) {
            t.addColumn(c);
        }
        ERPKConstraint pk = new ERPKConstraint();
        pk.setOwner("S");
        pk.setName(name + "_PK");
        pk.setColumns(new ArrayList(Arrays.asList(columns[0])));
        t.setPKConstraint(pk);
        columns[0].setPKConstraint(pk);
        return t;
    }

    /** DEPT and EMP joined by the foreign key S.EMP_DEPT_FK from EMP.DEPTNO, built as the database loader builds it. */
    public static ERTable[] deptEmpTables() {
        ERTable dept = table("DEPT", column("DEPTNO"));
        ERColumn empDept = column("DEPTNO");
        ERTable emp = table("EMP", column("EMPNO"), empDept);
        ERFKConstraint fk = new ERFKConstraint();
        fk.setOwner("S");
        fk.setName("EMP_DEPT_FK");
        fk.setColumns(new ArrayList(Arrays.asList(empDept)));
        fk.setSourceTable(dept);
        fk.setTargetTable(emp);
        emp.addFKConstraint(fk);
        empDept.setFKConstraint(fk);
        return new ERTable[] { dept, emp };
    }

    public static ERDTable placed(ERTable t, int x, int y) {
        ERDTable e = new ERDTable();
        e.setTable(t);
        e.setLocation(new Point(x, y));
        return e;
    }

    public static ERDNote newNote(String text) {
        ERDNote note = new ERDNote();
        note.setLocation(new Point(50, 300));
        note.setSize(new Rectangle(0, 0, 120, 60));
        note.setNote(text);
        return note;
    }

    /** A new diagram (as File > New makes it) holding the tables and notes. */
    public static ERDSaveObject saved(List<ERDTable> tables, ERDNote... notes) {
        ERDSaveObject save = ERDSNode.createSaveObject();
        save.setTables(new ArrayList(tables));
        save.setFKWidget(new ArrayList());
        save.setNotes(new ArrayList(Arrays.asList(notes)));
        return save;
    }

    /** DEPT at (10, 20) and EMP at (300, 20) joined by a foreign key, with the notes. */
    public static ERDSaveObject deptEmp(ERDNote... notes) {
        ERTable[] t = deptEmpTables();
        return saved(List.of(placed(t[0], 10, 20), placed(t[1], 300, 20)), notes);
    }

    /** What ERDSNode.openImpl does with each object it reads once the licence check has passed. */
    public static ERDSNode add(ERDSaveObject save, ERDSNode node) {
        save.installObserver();
        save.addObserver(node);
        node.getObjects().add(save);
        return node;
    }

    /** The node's editor in its context, as EditorManager makes it before opening it. */
    public static DiagramView editor(ERDSNode node) {
        DiagramView editor = new DiagramView();
        Context context = new Context();
        context.setNode(node);
        context.setView(editor);
        editor.setContext(context);
        return editor;
    }

    public static <T extends Diagram> T load(T scene, ERDSaveObject save) {
        scene.loadSaveObject(save);
        scene.validate();
        return scene;
    }

    /** Lays the scene out as its view does when it paints on screen. */
    public static void layOut(Scene scene) {
        scene.validate(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
    }

    /** Shows the component in a frame; on the event thread. */
    public static void show(Component c) {
        JFrame frame = new JFrame();
        frame.add(c);
        frame.setSize(900, 600);
        frame.setVisible(true);
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>(type.isInstance(c) ? List.of(type.cast(c)) : List.of());
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            found.addAll(all(child, type));
        }
        return found;
    }
}
