/*
 * Runs a diagram file through the editor's life cycle on disk: creation through the new-file
 * panel, reading it back, opening it, then saving, reloading and refreshing through the host's
 * numbered actions. read decodes the gzip-compressed XML of the file and hands the object to the
 * node through add. openEditor then builds and opens the editor and makes it active, which the
 * numbered actions need because they act on the active view. Each test sets ide.user.dir to its
 * own temporary folder before anything else runs.
 */
package com.dorrilin.erd4oracle.sqldev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.dorrilin.erd4oracle.sqldev.TestDiagrams.*;

import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;
import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.zip.GZIPInputStream;

import oracle.ide.Ide;
import oracle.ide.component.NewFilePanel;
import oracle.ide.controller.IdeAction;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A diagram file is made, opened in its editor, saved (11), reloaded (17) and refreshed (18).
 * The licence check refuses here, so a file is read the way ERDSNode.openImpl reads it once the check has passed.
 */
class EditorFileTest {

    /**
     * An edge is named by owner and constraint name.
     */
    private static final String FK = "S.EMP_DEPT_FK";

    @TempDir
    Path temp;

    private File file;

    /**
     * The host's settings folder points into this test's folder; the subfolder name contains a
     * space, so file URLs with a space are exercised.
     */
    @BeforeEach
    void folderWithSpace() throws Exception {
        System.setProperty("ide.user.dir", temp.toString());
        file = new File(Files.createDirectories(temp.resolve("my diagrams")).toFile(), "d.erd");
    }

    private static ERDSNode read(File file) throws Exception {
        ERDSNode node = new ERDSNode(URLFactory.newFileURL(file));
        // The file is gzip-compressed XML bean encoding; closing the decoder closes the streams
        // under it.
        try (XMLDecoder d = new XMLDecoder(new GZIPInputStream(new FileInputStream(file)))) {
            add((ERDSaveObject) d.readObject(), node);
        }
        return node;
    }

    /** As EditorManager opens the editor class of an open node. */
    private static DiagramView openEditor(ERDSNode node) {
        DiagramView editor = editor(node);
        editor.open();
        Ide.setActiveView(editor);
        return editor;
    }

    private static Diagram scene(DiagramView editor) {
        return ((DiagramOwner) editor.getGUIComponent()).getScene();
    }

    /**
     * The action runs only if updateAction reports it enabled, so a true result also proves the
     * action was enabled.
     */
    private static boolean dispatch(int id) {
        return IdeAction.find(id).updateAction() && IdeAction.find(id).performAction();
    }

    @Test
    void newDiagramFileIsWrittenAndOpens() throws Exception {
        NewFilePanel panel = new NewFilePanel();
        panel.setDirectoryURL(URLFactory.newDirURL(file.getParent()));
        panel.setFileName(file.getName());

        // A change of "ok" from false to true, as when OK is pressed, makes the gallery addin
        // validate the panel and write the file.
        new PanelValidator(new ERDSGalleryAddin(), panel).vetoableChange(new PropertyChangeEvent(panel, "ok", false, true));

        assertTrue(file.isFile());
        ERDSNode node = read(file);
        Diagram scene = scene(openEditor(node));
        assertTrue(scene.isSceneEmpty());
        assertEquals(Resources.getVersion(), scene.getSaveObject().getVersion());
        // Save stays disabled for a fresh, unchanged diagram.
        assertFalse(IdeAction.find(11).updateAction());
    }

    @Test
    void openIsRefusedWithoutLicence() throws Exception {
        ERDSNode.savePreferencesTo(URLFactory.newFileURL(file));
        assertThrows(LoadException.class, () -> new ERDSNode(URLFactory.newFileURL(file)).open());
    }

    @Test
    void savedDiagramReopensWithSameObjectsAndPlaces() throws Exception {
        ERDSNode node = new ERDSNode(URLFactory.newFileURL(file));
        add(deptEmp(newNote("<html><body>n</body></html>")), node);
        Diagram scene = scene(openEditor(node));
        assertFalse(IdeAction.find(11).updateAction());
        assertEquals(Collections.singletonList(FK), new ArrayList(scene.getEdges()));

        scene.findWidget("S.EMP").setPreferredLocation(new Point(400, 90));
        // Moving a widget this way is not noticed by itself; markChanged is what makes the node
        // dirty.
        scene.markChanged();
        assertTrue(node.isDirty());
        layOut(scene);
        assertTrue(dispatch(11));
        assertFalse(node.isDirty());
        assertFalse(IdeAction.find(11).updateAction());

        Diagram reopened = scene(openEditor(read(file)));
        assertNotSame(scene, reopened);
        assertEquals(scene.getNodes(), reopened.getNodes());
        assertEquals(Collections.singletonList(FK), new ArrayList(reopened.getEdges()));
        // DEPT keeps deptEmp's (10, 20) and EMP keeps its moved place, so both the saved and the
        // changed positions survive.
        assertEquals(new Point(10, 20), reopened.findWidget("S.DEPT").getPreferredLocation());
        assertEquals(new Point(400, 90), reopened.findWidget("S.EMP").getPreferredLocation());
        assertEquals(1, reopened.getNoteNames().size());
        assertEquals(new Point(50, 300),
                reopened.findWidget(reopened.getNoteNames().iterator().next()).getPreferredLocation());
    }

    @Test
    void refreshMarksAChangeAndReloadDropsUnsavedChanges() throws Exception {
        ERDSNode node = new ERDSNode(URLFactory.newFileURL(file));
        add(deptEmp(newNote("<html><body>n</body></html>")), node);
        DiagramView editor = openEditor(node);
        Diagram scene = scene(editor);
        // With nothing selected and nothing changed, both reload and refresh are disabled.
        assertFalse(IdeAction.find(17).updateAction());
        assertFalse(IdeAction.find(18).updateAction());

        // Refresh needs a selection.
        scene.setSelectedObjects(Collections.singleton("S.DEPT"));
        assertTrue(dispatch(18));
        assertTrue(node.isDirty());

        // The deletion is never saved, so reload must bring EMP back.
        scene.deleteNode("S.EMP");
        assertTrue(dispatch(17));
        // Reload gives the same editor a new scene object.
        Diagram reloaded = scene(editor);
        assertNotSame(scene, reloaded);
        assertEquals(new HashSet(Arrays.asList("S.DEPT", "S.EMP")), new HashSet(reloaded.getNodes()));
        assertEquals(new Point(10, 20), reloaded.findWidget("S.DEPT").getPreferredLocation());
        assertEquals(1, reloaded.getEdges().size());
        // Reload also clears the dirty flag that refresh set.
        assertFalse(node.isDirty());
    }
}
