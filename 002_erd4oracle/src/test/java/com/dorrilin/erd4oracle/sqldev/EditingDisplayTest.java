/*
 * Drives a diagram editor shown in a real frame and checks what on-screen gestures and toolbar
 * commands do to its scene. Each test first calls open, which builds a saved diagram, opens its
 * editor on the event thread and keeps the editor, its GUI owner and the scene in fields that the
 * helpers use. Input is simulated in two ways: by dispatching mouse and key events straight to the
 * scene's view, or by clicking toolbar buttons found by their resource text. Results that arrive
 * later on the event thread are polled with waitFor. Every window is disposed after each test, so
 * frames and dialogs do not carry over into the next test.
 */
package com.dorrilin.erd4oracle.sqldev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.dorrilin.erd4oracle.sqldev.TestDiagrams.*;

import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDView;
import com.dorrilin.erd4oracle.propertysheet.ERDPropertySheetPanel;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;
import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.dialogs.RichTextEditorDialog;
import com.dorrilin.erd4oracle.view.NoteWidget;
import com.l2fprod.common.propertysheet.Property;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneEventType;
import org.netbeans.api.visual.model.ObjectSceneListener;
import org.netbeans.api.visual.model.ObjectState;

/**
 * Editing jobs that need a screen: delete key, new notes, note editor, auto layout, fit, select all, lists, cut,
 * jump to a listed view, pin.
 */
@Tag("display")
class EditingDisplayTest {

    /**
     * JUnit gives each test a fresh folder; d.erd inside it only names the node's URL, because
     * open hands the save object to the node directly.
     */
    @TempDir
    File temp;

    /**
     * Set by open and null until then, so every helper except focusOwner needs open to have run
     * first.
     */
    private DiagramView editor;
    private DiagramOwner owner;
    private Diagram scene;

    /** Opens a diagram (DEPT and EMP joined by a foreign key at the given places, one note, the views) in its editor, shown in a frame. */
    private void open(int empX, int empY, ERDView... views) throws Exception {
        // Index 0 is DEPT, fixed at (10, 10); index 1 is EMP, placed where the test asks.
        ERTable[] tables = deptEmpTables();
        ERDSaveObject save = saved(List.of(placed(tables[0], 10, 10), placed(tables[1], empX, empY)),
                newNote("<html><body>note</body></html>"));
        // The given views become the saved view list; with no views passed it is empty.
        save.setViews(new ArrayList(Arrays.asList(views)));
        // add makes the node observe the save object and puts the object in the node's list before
        // the editor is built, so opening finds the diagram.
        editor = editor(add(save, new ERDSNode(URLFactory.newFileURL(new File(temp, "d.erd")))));
        // Opening and showing touch Swing, so the whole sequence runs on the event thread and
        // completes before open returns; validate lays out the widgets so that locations and
        // scene-to-view conversion are ready.
        onEdt(() -> {
            editor.open();
            owner = (DiagramOwner) editor.getGUIComponent();
            scene = owner.getScene();
            show(owner);
            scene.validate();
        });
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposes every window, including any dialog left open by a failing test.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds); each round flushes the event queue
     * with an empty onEdt so that queued work runs before the next check, and the final assert
     * fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            onEdt(() -> { });
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The first toolbar button whose text equals the localized string for the key is clicked; get
     * throws if no button matches.
     */
    private void click(String key) throws Exception {
        onEdt(() -> all(DiagramOwner.getToolPanel(owner), AbstractButton.class).stream()
                .filter(b -> Resources.getString(key).equals(b.getText())).findFirst().get().doClick());
    }

    /** A press and release of the left button at the scene point, on the scene's view. */
    private void press(Point scenePoint) throws Exception {
        // The point is given in scene coordinates and converted, because the view may be zoomed or
        // scrolled.
        Component view = DiagramOwner.getSceneView(owner);
        Point at = scene.convertSceneToView(scenePoint);
        onEdt(() -> {
            // The press carries the left-button-down mask and the release has no modifiers, as in
            // a real single click.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                view.dispatchEvent(new MouseEvent(view, id, 0, id == MouseEvent.MOUSE_PRESSED
                        ? MouseEvent.BUTTON1_DOWN_MASK : 0, at.x, at.y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    private static Component focusOwner() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    private Point place(String name) {
        return scene.findWidget(name).getPreferredLocation();
    }

    private NoteWidget note() {
        // Takes the first note name; open adds exactly one note.
        return (NoteWidget) scene.findWidget(scene.getNoteNames().iterator().next());
    }

    @Test
    void noteEditorOpensOnADoubleClickButItsTextAndButtonsAreNotLaidOut() throws Exception {
        open(300, 10);
        String text = note().getText();
        // One-element arrays let the timer's lambda hand its findings back to the test.
        RichTextEditorDialog[] shown = new RichTextEditorDialog[1];
        int[] parts = new int[1];
        // A modal dialog shown from the event thread keeps pumping events, so this timer still
        // fires while the dialog is open; hiding the dialog ends the modal wait and lets the
        // dispatched click return.
        javax.swing.Timer closer = new javax.swing.Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RichTextEditorDialog && w.isVisible()) {
                    shown[0] = (RichTextEditorDialog) w;
                    parts[0] = shown[0].getContentPane().getComponentCount();
                    w.setVisible(false);
                }
            }
        });
        closer.start();
        Component view = DiagramOwner.getSceneView(owner);
        // (60, 310) lies inside the note that newNote puts at (50, 300) with size 120 by 60, which
        // covers x 50 to 170 and y 300 to 360.
        Point at = scene.convertSceneToView(new Point(60, 310));
        // the scene's edit action opens the modal editor; the timer closes it
        onEdt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, at.x, at.y, 2, false,
                MouseEvent.BUTTON1)));
        // The timer is stopped only after the dispatch returns, which happens once the dialog has
        // been hidden.
        closer.stop();
        assertTrue(shown[0].isModal());
        // the layout positions of the toolbar, text pane and buttons are blank hidden strings: building stops
        // at the toolbar, so no font change, undo, redo or OK can reach the note (blocked)
        assertEquals(1, parts[0]);
        assertEquals(text, note().getText());
    }

    @Test
    void deleteKeyRemovesTheClickedTableAndItsRelationshipAlsoAfterADiagramCommand() throws Exception {
        open(300, 10);
        // all walks the tree depth first; the first JList is the table list.
        JList tables = all(owner, JList.class).get(0);
        onEdt(() -> tables.requestFocus());
        // (320, 25) falls inside EMP, which was placed at (300, 10).
        press(new Point(320, 25));
        assertEquals(Set.of("S.EMP"), scene.getSelectedObjects());
        // The press must move focus to the scene view; otherwise the later delete key would go to
        // the list.
        waitFor(() -> focusOwner() == DiagramOwner.getSceneView(owner));

        // Diagram > Show legend through the host's command; the focus comes back to the scene
        onEdt(() -> tables.requestFocus());
        waitFor(() -> focusOwner() == tables);
        // The host's command acts on the active view, so the editor is made active before the
        // command runs.
        Ide.setActiveView(editor);
        onEdt(() -> IdeAction.find(22).actionPerformed(null));
        waitFor(() -> focusOwner() == DiagramOwner.getSceneView(owner));
        // The key goes to whatever component holds focus, which the wait above showed is the scene
        // view, so this exercises real focus routing.
        onEdt(() -> focusOwner().dispatchEvent(new KeyEvent(focusOwner(), KeyEvent.KEY_PRESSED, 0, 0,
                KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
        assertTrue(scene.isLegendShown());
        assertFalse(scene.isNode("S.EMP"));
        assertTrue(scene.isNode("S.DEPT"));
        // With EMP gone, the foreign key loses one end, so no edge remains.
        assertTrue(scene.getEdges().isEmpty());
    }

    @Test
    void addNoteCreatesOneNoteAtTheNextClickOnTheScene() throws Exception {
        open(300, 10);
        // Each click of Add note places one note at the next press only; the third press at (600,
        // 400) adds nothing, giving the 1 note from open plus 2 new ones, 3 in total.
        click("Add note");
        press(new Point(200, 400));
        click("Add note");
        press(new Point(400, 400));
        press(new Point(600, 400));
        assertEquals(3, scene.getNoteNames().size());
        Set<Point> places = new HashSet<>();
        scene.getNoteNames().forEach(n -> places.add(scene.findWidget(n).getPreferredLocation()));
        assertEquals(Set.of(new Point(50, 300), new Point(200, 400), new Point(400, 400)), places);
        // persist writes the scene back into its save object, and only then do the new notes
        // appear in the saved list.
        scene.persist();
        assertEquals(3, scene.getSaveObject().getNotes().size());
    }

    @Test
    void autoLayoutPlacesTheObjectsApart() throws Exception {
        // Both tables start at (10, 10), so any layout that separates them changes the compared
        // points; the layout may finish later, hence the wait.
        open(10, 10);
        click("Auto layout");
        waitFor(() -> !place("S.DEPT").equals(place("S.EMP")));
    }

    @Test
    void fitAndSelectAllKeepTheDiagramWidthAndListsComeBackAtTheirPreferredWidth() throws Exception {
        // EMP at (2600, 1700) makes the diagram far wider than the 900 by 600 frame.
        open(2600, 1700);
        Component lists = all(owner, JSplitPane.class).get(0).getLeftComponent();
        assertListsAtPreferredWidth(lists);
        JPanel diagram = DiagramOwner.getDiagramPanel(owner);
        int width = diagram.getWidth();
        assertTrue(width > 150, "" + width);
        click("Fit");
        // Fit is taken as done once the zoom leaves 1.0.
        waitFor(() -> scene.getZoomFactor() != 1.0);
        click("Select all");
        // open puts two tables, their foreign key and one note in the scene, so select all should
        // reach four objects.
        waitFor(() -> scene.getSelectedObjects().size() == 4 && diagram.isShowing());
        // Layout is validated before the width is compared, so the comparison sees the settled
        // size.
        onEdt(() -> owner.validate());
        assertEquals(width, diagram.getWidth());

        // The first Lists click hides the lists and the second brings them back.
        click("Lists");
        onEdt(() -> owner.validate());
        assertFalse(lists.isShowing());
        click("Lists");
        onEdt(() -> owner.validate());
        assertListsAtPreferredWidth(lists);
    }

    /** The lists beside a diagram wider than the panel: at their preferred width, no name cut, no horizontal bar. */
    private static void assertListsAtPreferredWidth(Component lists) {
        assertEquals(lists.getPreferredSize().width, lists.getWidth());
        assertTrue(all(lists, JScrollPane.class).stream().noneMatch(s -> s.getHorizontalScrollBar().isVisible()));
    }

    @Test
    void toolbarCommandsChangeTheSceneOnTheEventThread() throws Exception {
        open(300, 10);
        List<Boolean> onEventThread = new ArrayList<>();
        // The listener is registered only for removal and selection events, and records whether
        // each one arrives on the event thread.
        scene.addObjectSceneListener(new ObjectSceneListener() {
            public void objectAdded(ObjectSceneEvent event, Object added) { }
            public void objectRemoved(ObjectSceneEvent event, Object removed) {
                onEventThread.add(SwingUtilities.isEventDispatchThread());
            }
            public void objectStateChanged(ObjectSceneEvent event, Object changed, ObjectState previous, ObjectState state) { }
            public void selectionChanged(ObjectSceneEvent event, Set<Object> previous, Set<Object> selection) {
                onEventThread.add(SwingUtilities.isEventDispatchThread());
            }
            public void highlightingChanged(ObjectSceneEvent event, Set<Object> previous, Set<Object> highlighting) { }
            public void hoverChanged(ObjectSceneEvent event, Object previous, Object hovered) { }
            public void focusChanged(ObjectSceneEvent event, Object previous, Object focused) { }
        }, ObjectSceneEventType.OBJECT_REMOVED, ObjectSceneEventType.OBJECT_SELECTION_CHANGED);
        click("Select all");
        waitFor(() -> scene.getSelectedObjects().size() == 4);
        click("Cut");
        waitFor(() -> scene.getNodes().isEmpty());
        // More than two entries shows that events were actually seen, namely the select-all
        // selection change plus the removals from Cut.
        assertTrue(onEventThread.size() > 2 && !onEventThread.contains(false), onEventThread.toString());
    }

    @Test
    void pickingAViewInTheListSelectsItShowsItsPropertiesAndScrollsToIt() throws Exception {
        // The view sits at (3000, 2000), outside the 900 by 600 frame, so showing it needs a
        // scroll.
        ERDView view = new ERDView();
        view.setView(new ERView("S", "EMP_V"));
        view.setLocation(new Point(3000, 2000));
        open(300, 10, view);
        // The second list in tree order is the view list.
        JList views = all(owner, JList.class).get(1);
        assertEquals(new Point(0, 0), DiagramOwner.getScrollPane(owner).getViewport().getViewPosition());
        // The scene selection is checked right after this returns, so the list's selection handler
        // must update the scene within the same event.
        onEdt(() -> views.setSelectedIndex(0));
        assertEquals(Set.of("S.EMP_V"), scene.getSelectedObjects());
        // The property sheet shows the selected object; its tableName property carries the view's
        // name.
        Property name = Arrays.stream(all(owner, ERDPropertySheetPanel.class).get(0).getProperties())
                .filter(p -> p.getName().equals("tableName")).findFirst().get();
        assertEquals("EMP_V", name.getValue());
        Point at = DiagramOwner.getScrollPane(owner).getViewport().getViewPosition();
        // The bounds are loose because the exact scroll position depends on the viewport size.
        assertTrue(at.x > 2000 && at.y > 1000, at.toString());
    }

    @Test
    void aPinnedNoteKeepsItsPlaceWhenTheSelectionIsMoved() throws Exception {
        open(300, 10);
        onEdt(() -> {
            note().setPinned(true);
            scene.setSelectedObjects(new HashSet(Arrays.asList("S.EMP", note().getObjectName())));
        });
        Component view = DiagramOwner.getSceneView(owner);
        // (310, 15) lies inside EMP at (300, 10), so the drag starts on a selected table.
        Point from = scene.convertSceneToView(new Point(310, 15));
        onEdt(() -> {
            // Press, drag by 40 on both axes, then release at the same offset.
            for (int[] step : new int[][] { { MouseEvent.MOUSE_PRESSED, 0 }, { MouseEvent.MOUSE_DRAGGED, 40 },
                    { MouseEvent.MOUSE_RELEASED, 40 } }) {
                view.dispatchEvent(new MouseEvent(view, step[0], 0, MouseEvent.BUTTON1_DOWN_MASK,
                        from.x + step[1], from.y + step[1], 1, false, MouseEvent.BUTTON1));
            }
        });
        // EMP moves by (40, 40), from (300, 10) to (340, 50), while the pinned note stays at
        // newNote's (50, 300).
        assertEquals(new Point(340, 50), place("S.EMP"));
        assertEquals(new Point(50, 300), note().getPreferredLocation());
    }
}
