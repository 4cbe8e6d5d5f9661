package com.dorrilin.erd4oracle.sqldev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.propertysheet.ERDPropertySheetPanel;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutDialog;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutPage;
import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.dialogs.DockWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.component.NewFilePanel;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.net.URLFileSystem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs that need windows: File > New, About page, help, task pane, property sheet. */
@Tag("display")
class DisplayJobsTest {
    @TempDir
    static Path settings;

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream err = System.err;
    private final List<Window> answered = new CopyOnWriteArrayList<>();
    // answers each modal dialog as a user would: OK, or close
    private final Timer user = new Timer(100, e -> {
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing()) {
                answered.add(w);
                all(w, AbstractButton.class).stream().filter(b -> "ok".equals(b.getName())).forEach(AbstractButton::doClick);
                w.dispose();
            }
        }
    });

    @BeforeAll
    static void settingsFolder() {
        System.setProperty("ide.user.dir", settings.toString());
    }

    @BeforeEach
    void start() {
        System.setErr(new PrintStream(log, true));
        user.start();
    }

    @AfterEach
    void stop() throws Exception {
        user.stop();
        System.setErr(err);
        SwingUtilities.invokeAndWait(() -> List.of(Window.getWindows()).forEach(Window::dispose));
    }

    private static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>(type.isInstance(c) ? List.of(type.cast(c)) : List.of());
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            found.addAll(all(child, type));
        }
        return found;
    }

    private static void show(Component c) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.add(c);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
    }

    /** Table S.EMP in an editor opened as the host opens one, shown in a frame. */
    private static DiagramOwner openDiagram() throws Exception {
        ERDTable placed = new ERDTable();
        placed.setTable(new ERTable("S", "EMP"));
        ERDSaveObject save = ERDSNode.createSaveObject();
        save.setTables(new ArrayList(List.of(placed)));
        save.setFKWidget(new ArrayList());
        save.setNotes(new ArrayList());
        ERDSNode node = new ERDSNode();
        save.installObserver();
        save.addObserver(node);
        node.getObjects().add(save);
        DiagramView editor = new DiagramView();
        Context context = new Context();
        context.setNode(node);
        context.setView(editor);
        editor.setContext(context);
        SwingUtilities.invokeAndWait(editor::open);
        show(editor.getGUIComponent());
        return (DiagramOwner) editor.getGUIComponent();
    }

    @Test
    void newDiagramIsWrittenThroughTheGalleryDialog() throws Exception {
        ERDEditorAddin addin = new ERDEditorAddin();
        EditorManager.getEditorManager().register(addin, new Class[] {ERDSNode.class}); // as initialize does
        try {
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = new ERDSGalleryAddin().invoke(new Context()));
            SwingUtilities.invokeAndWait(() -> { }); // the OpenEditorTask the validator queued
            assertTrue(ok[0]);
            JEWTDialog dialog = (JEWTDialog) answered.stream().filter(JEWTDialog.class::isInstance).findFirst().get();
            File file = URLFileSystem.toFile(((NewFilePanel) dialog.getContent()).getFileURL());
            assertEquals(new File(settings.toFile(), "1"), file); // blank proposed name and extension
            // the licence check refuses its editor once the file is read
            assertTrue(EditorManager.getEditorManager().getEditors().isEmpty());
            assertTrue(log.toString().contains(LoadException.class.getName()));
        } finally {
            EditorManager.getEditorManager().unregister(addin);
        }
    }

    @Test
    void aboutPageIsShown() throws Exception {
        AboutBoxFactory.getAboutBoxFactory().addPage(AboutPage.class);
        Component page = AboutBoxFactory.getAboutBoxFactory().createPages().stream()
                .filter(AboutPage.class::isInstance).findFirst().get().getComponent();
        show(page);
        assertTrue(page.isShowing() && page.getHeight() > 0);
        SwingUtilities.invokeAndWait(all(page, AbstractButton.class).get(0)::doClick); // reset
        assertNull(AppSession.getInstance().getStatus()); // refused: no licence
    }

    @Test
    void helpButtonOpensTheAboutDialog() throws Exception {
        List<AbstractButton> help = all(openDiagram(), AbstractButton.class);
        help.removeIf(b -> !"Help".equals(b.getText()));
        SwingUtilities.invokeAndWait(help.get(0)::doClick);
        assertTrue(answered.stream().anyMatch(AboutDialog.class::isInstance));
    }

    @Test
    void taskPaneIsShownAndItsActionRuns() throws Exception {
        List<DockWindow> docked = new ArrayList<>();
        DockStation.getDockStation().addChangeListener(d -> docked.add((DockWindow) d));
        DiagramNodeContent.install();
        Component pane = docked.get(0).getGUI();
        show(pane);
        List<AbstractButton> actions = all(pane, AbstractButton.class);
        actions.removeIf(b -> b.getAction() == null || !b.isShowing());
        assertEquals(5, actions.size());
        log.reset();
        SwingUtilities.invokeAndWait(actions.get(0)::doClick);
        assertEquals(1, log.toString().lines().count()); // its status line
    }

    @Test
    void selectedTableListsItsPropertiesInTheShownSheet() throws Exception {
        DiagramOwner owner = openDiagram();
        ERDPropertySheetPanel sheet = all(owner, ERDPropertySheetPanel.class).get(0);
        SwingUtilities.invokeAndWait(() -> owner.getScene().setSelectedObjects(Set.of("S.EMP")));
        assertTrue(sheet.isShowing());
        assertEquals(7, sheet.getProperties().length);
        // category view: the library drops each property without a category (name, owner, dates)
        assertEquals(5, sheet.getTable().getRowCount());
        List<AbstractButton> flat = all(sheet, AbstractButton.class);
        flat.removeIf(b -> !String.valueOf(b.getAction()).contains("ToggleModeAction"));
        SwingUtilities.invokeAndWait(flat.get(0)::doClick);
        assertEquals(7, sheet.getTable().getRowCount());
        assertEquals("EMP", sheet.getTable().getValueAt(0, 1));
    }
}
