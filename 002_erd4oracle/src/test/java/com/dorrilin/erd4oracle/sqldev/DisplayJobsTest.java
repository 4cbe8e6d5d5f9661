/*
 * Runs jobs that open real windows: the File > New gallery, the About page, the help button, the
 * task pane and the property sheet. A Swing timer plays the user, answering each shown modal
 * dialog by clicking its ok button and disposing it, so calls that block on a dialog return.
 * System.err is captured so tests can assert on logged traces and status lines. Each test starts
 * the timer and the redirect, and cleanup stops the timer, restores System.err and disposes every
 * window.
 */
package com.dorrilin.erd4oracle.sqldev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.propertysheet.ERDPropertySheetPanel;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutDialog;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutPage;
import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.dialogs.DockWindow;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.component.NewFilePanel;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.net.URLFileSystem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Jobs that need windows: File > New, About page, help, task pane, property sheet. */
@Tag("display")
class DisplayJobsTest extends TestDiagrams {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream err = System.err;
    /**
     * Written by the timer's handler on the event thread and read by the test thread, hence a
     * copy-on-write list.
     */
    private final List<Window> answered = new CopyOnWriteArrayList<>();
    // answers each modal dialog as a user would: OK, or close
    private final Timer user = new Timer(100, e -> {
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing()) {
                answered.add(w);
                // Only buttons named ok are clicked; a dialog without one is just disposed, which
                // closes it.
                all(w, AbstractButton.class).stream().filter(b -> "ok".equals(b.getName())).forEach(AbstractButton::doClick);
                w.dispose();
            }
        }
    });

    @BeforeEach
    void start() {
        // Autoflush sends each logged line to the buffer at once, so asserts see it without a
        // flush.
        System.setErr(new PrintStream(log, true));
        user.start();
    }

    @AfterEach
    void stop() throws Exception {
        // The timer stops first so it cannot answer a dialog while windows are being disposed.
        user.stop();
        System.setErr(err);
        onEdt(() -> List.of(Window.getWindows()).forEach(Window::dispose));
    }

    /** Table S.EMP in an editor opened as the host opens one, shown in a frame. */
    private static DiagramOwner openDiagram() throws Exception {
        ERDTable placed = new ERDTable();
        placed.setTable(new ERTable("S", "EMP"));
        DiagramView editor = editor(add(saved(List.of(placed)), new ERDSNode()));
        onEdt(editor::open);
        onEdt(() -> show(editor.getGUIComponent()));
        return (DiagramOwner) editor.getGUIComponent();
    }

    @Test
    void newDiagramIsWrittenThroughTheGalleryDialog() throws Exception {
        ERDEditorAddin addin = new ERDEditorAddin();
        EditorManager.getEditorManager().register(addin, new Class[] {ERDSNode.class}); // as initialize does
        try {
            // A one-element array carries invoke's result out of the lambda, since locals the
            // lambda captures must be effectively final.
            boolean[] ok = new boolean[1];
            onEdt(() -> ok[0] = new ERDSGalleryAddin().invoke(new Context()));
            onEdt(() -> { }); // the OpenEditorTask the validator queued
            assertTrue(ok[0]);
            // The gallery's new-file dialog is the first JEWTDialog the timer answered; its
            // NewFilePanel holds the chosen file URL.
            JEWTDialog dialog = (JEWTDialog) answered.stream().filter(JEWTDialog.class::isInstance).findFirst().get();
            File file = URLFileSystem.toFile(((NewFilePanel) dialog.getContent()).getFileURL());
            assertEquals(new File(settings.toFile(), "1"), file); // blank proposed name and extension
            // the licence check refuses its editor once the file is read
            assertTrue(EditorManager.getEditorManager().getEditors().isEmpty());
            assertTrue(log.toString().contains(LoadException.class.getName()));
        } finally {
            // Unregistering keeps this editor registration from leaking into later tests.
            EditorManager.getEditorManager().unregister(addin);
        }
    }

    @Test
    void aboutPageIsShown() throws Exception {
        AboutBoxFactory.getAboutBoxFactory().addPage(AboutPage.class);
        // Registering AboutPage first makes createPages build one, which is then picked out by
        // type.
        Component page = AboutBoxFactory.getAboutBoxFactory().createPages().stream()
                .filter(AboutPage.class::isInstance).findFirst().get().getComponent();
        onEdt(() -> show(page));
        assertTrue(page.isShowing() && page.getHeight() > 0);
        onEdt(all(page, AbstractButton.class).get(0)::doClick); // reset
        assertNull(AppSession.getInstance().getStatus()); // refused: no licence
    }

    @Test
    void helpButtonOpensTheAboutDialog() throws Exception {
        List<AbstractButton> help = all(openDiagram(), AbstractButton.class);
        help.removeIf(b -> !"Help".equals(b.getText()));
        onEdt(help.get(0)::doClick);
        assertTrue(answered.stream().anyMatch(AboutDialog.class::isInstance));
    }

    @Test
    void taskPaneIsShownAndItsActionRuns() throws Exception {
        List<DockWindow> docked = new ArrayList<>();
        // Each docked item is cast to DockWindow, so any other kind of docked item fails the test
        // here.
        DockStation.getDockStation().addChangeListener(d -> docked.add((DockWindow) d));
        DiagramNodeContent.install();
        Component pane = docked.get(0).getGUI();
        onEdt(() -> show(pane));
        List<AbstractButton> actions = all(pane, AbstractButton.class);
        // Only buttons that are showing and carry an action count as the pane's actions, and there
        // must be five.
        actions.removeIf(b -> b.getAction() == null || !b.isShowing());
        assertEquals(5, actions.size());
        // Clearing the log just before the click leaves only the first action's output to count.
        log.reset();
        onEdt(actions.get(0)::doClick);
        assertEquals(1, log.toString().lines().count()); // its status line
    }

    @Test
    void selectedTableListsItsPropertiesInTheShownSheet() throws Exception {
        DiagramOwner owner = openDiagram();
        // Sheet 0 is the object sheet; selecting EMP lists seven properties in it.
        ERDPropertySheetPanel sheet = all(owner, ERDPropertySheetPanel.class).get(0);
        onEdt(() -> owner.getScene().setSelectedObjects(Set.of("S.EMP")));
        assertTrue(sheet.isShowing());
        assertEquals(7, sheet.getProperties().length);
        // category view: the library drops each property without a category (name, owner, dates)
        assertEquals(5, sheet.getTable().getRowCount());
        List<AbstractButton> flat = all(sheet, AbstractButton.class);
        // The mode toggle is found by its action's string form; clicking it switches to the flat
        // view, where all seven properties become rows and the table's name comes first.
        flat.removeIf(b -> !String.valueOf(b.getAction()).contains("ToggleModeAction"));
        onEdt(flat.get(0)::doClick);
        assertEquals(7, sheet.getTable().getRowCount());
        assertEquals("EMP", sheet.getTable().getValueAt(0, 1));
    }
}
