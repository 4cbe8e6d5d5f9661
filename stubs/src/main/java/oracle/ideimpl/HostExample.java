// Stand-in for the host IDE's API: a small example host. It loads the add-ins named by the system property
// ide.addins (comma-separated) and calls initialize() on each, fires addinsLoaded and mainWindowOpened, then
// opens the files named on the command line. With a screen it shows a plain main window: the navigator on the
// left, the editor area (tabs) in the middle, docked windows on the right, and the menus File (New, Open, Save,
// Close, Exit), Diagram (the editor's commands by id), Tools > Preferences and Help > About; the add-in shows its
// docked windows itself.
package oracle.ideimpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.ide.extension.Extension;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.MainWindow;
import oracle.ide.config.IdeSettings;
import oracle.ide.config.Preferences;
import oracle.ide.controller.IdeAction;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableWindow;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.help.AboutBoxPage;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.MenuSpec;
import oracle.ide.view.View;
import oracle.ide.wizard.Wizard;
import oracle.ide.wizard.WizardManager;
import oracle.ideimpl.explorer.NavigatorPanel;
import oracle.javatools.dialogs.ExceptionDialog;

/**
 * When a window is made, start runs the whole start-up on the Swing event thread and waits for it,
 * so add-in initialize() calls, the IDE events and menu building all happen there; otherwise it
 * runs on the caller's thread. Each add-in is built by its no-argument constructor and registered
 * as an Extension after initialize(), and anything it throws is kept in failedAddins while loading
 * goes on with the next name. open and save go through onEdt, which runs the task directly when
 * there is no window or the caller is already on the event thread, and otherwise waits for it
 * there; IOException and RuntimeException pass through unchanged and other failures are wrapped in
 * IOException. Editor and docked tabs follow the EditorManager and DockStation listeners, the
 * selected editor tab becomes the active view, and the New and Diagram menus are refilled or
 * updated each time they open. close ends the JVM only when main started the host with a window.
 */
public final class HostExample {
    /** System property: add-in classes to load, comma-separated. */
    public static final String ADDINS_PROPERTY = "ide.addins";
    public static final String DEFAULT_ADDINS = "com.dorrilin.erd4oracle.sqldev.ERDEditorAddin";

    /** The editor commands of the Diagram menu: id and label. */
    private static final Map<Integer, String> EDITOR_COMMANDS = new LinkedHashMap<>();

    static {
        EDITOR_COMMANDS.put(11, "Save Diagram");
        EDITOR_COMMANDS.put(17, "Reload");
        EDITOR_COMMANDS.put(18, "Refresh");
        EDITOR_COMMANDS.put(19, "Synchronize");
        EDITOR_COMMANDS.put(20, "Code View");
        EDITOR_COMMANDS.put(22, "Legend");
    }

    private final Map<String, Throwable> failedAddins = new LinkedHashMap<>();
    private MainWindow window;
    private JTabbedPane editorArea;
    private JTabbedPane dockArea;
    private boolean exitOnClose;

    private HostExample() {
    }

    public static void main(String[] args) {
        HostExample host = start(args, true);
        host.exitOnClose = host.window != null;
    }

    /**
     * Starts the host: loads and initialises the add-ins, fires the IDE events and opens the named files.
     * No window is made when showWindow is false or the environment is headless.
     */
    public static HostExample start(String[] args, boolean showWindow) {
        HostExample host = new HostExample();
        boolean withWindow = showWindow && !GraphicsEnvironment.isHeadless();
        Runnable steps = () -> host.run(args == null ? new String[0] : args, withWindow);
        if (withWindow && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(steps);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        } else {
            steps.run();
        }
        return host;
    }

    private void run(String[] args, boolean withWindow) {
        if (withWindow) {
            createWindow();
        }
        String names = System.getProperty(ADDINS_PROPERTY, DEFAULT_ADDINS);
        for (String name : names.split(",")) {
            if (!name.isBlank()) {
                loadAddin(name.trim());
            }
        }
        Ide.fireAddinsLoaded();
        if (window != null) {
            window.setJMenuBar(createMenus());
            window.setVisible(true);
        }
        Ide.fireMainWindowOpened();
        for (String arg : args) {
            try {
                open(new File(arg));
            } catch (IOException | RuntimeException e) {
                System.err.println("Cannot open " + arg + ":");
                e.printStackTrace();
            }
        }
    }

    private void loadAddin(String className) {
        try {
            Class<?> type = Class.forName(className);
            Addin addin = (Addin) type.getDeclaredConstructor().newInstance();
            addin.initialize();
            Package pkg = type.getPackage();
            String version = pkg == null ? null : pkg.getImplementationVersion();
            ExtensionRegistry.getExtensionRegistry().addExtension(
                    new Extension(className, version == null ? "0" : version));
        } catch (Throwable e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            failedAddins.put(className, cause);
            System.err.println("Add-in " + className + " failed to initialize:");
            cause.printStackTrace();
        }
    }

    // ---- what tests and the menus use ----

    /** Add-in class name to what its loading or initialize() threw. */
    public Map<String, Throwable> getFailedAddins() {
        return Collections.unmodifiableMap(failedAddins);
    }

    public List<Editor> getEditors() {
        return EditorManager.getEditorManager().getEditors();
    }

    /** Opens a file as the host does: its node class through Recognizer, its editor through EditorManager. */
    public Editor open(File file) throws IOException {
        URL url = URLFactory.newFileURL(file);
        return onEdt(() -> {
            for (Editor editor : getEditors()) {
                Node node = editor.getContext() == null ? null : editor.getContext().getNode();
                if (node != null && url.equals(node.getURL())) {
                    activate(editor);
                    return editor;
                }
            }
            Node node = Recognizer.createNode(url);
            if (node == null) {
                throw new IOException("No node type is mapped to the extension of " + file);
            }
            Editor editor = EditorManager.getEditorManager().openEditor(node);
            if (editor == null) {
                throw new IOException("No editor is registered for " + node.getClass().getName());
            }
            return editor;
        });
    }

    /** Makes the editor the active view (and selects its tab). */
    public void activate(Editor editor) {
        Ide.setActiveView(editor);
        if (editorArea != null) {
            SwingUtilities.invokeLater(() -> {
                int index = indexOf(editor);
                if (index >= 0) {
                    editorArea.setSelectedIndex(index);
                }
            });
        }
    }

    /** Saves the node of the active view. */
    public void save() throws IOException {
        onEdt(() -> {
            Node node = activeNode();
            if (node != null) {
                node.save();
            }
            return null;
        });
    }

    /** Fires mainWindowClosing, closes the editors and the window. */
    public void close() {
        Ide.fireMainWindowClosing();
        for (Editor editor : getEditors()) {
            EditorManager.getEditorManager().closeEditor(editor);
        }
        if (window != null) {
            window.dispose();
            if (Ide.getMainWindow() == window) {
                Ide.setMainWindow(null);
            }
        }
        if (exitOnClose) {
            System.exit(0);
        }
    }

    private static Node activeNode() {
        View view = Ide.getActiveView();
        Context context = view == null ? null : view.getContext();
        return context == null ? null : context.getNode();
    }

    private static Context activeContext() {
        View view = Ide.getActiveView();
        Context context = view == null ? null : view.getContext();
        return context == null ? new Context() : context;
    }

    private <T> T onEdt(Callable<T> task) throws IOException {
        try {
            if (window == null || SwingUtilities.isEventDispatchThread()) {
                return task.call();
            }
            AtomicReference<T> result = new AtomicReference<>();
            AtomicReference<Exception> failure = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
            if (failure.get() != null) {
                throw failure.get();
            }
            return result.get();
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ---- the window ----

    private void createWindow() {
        window = new MainWindow("ERD host example");
        window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        editorArea = new JTabbedPane();
        editorArea.setName("editors");
        editorArea.addChangeListener(e -> {
            Component selected = editorArea.getSelectedComponent();
            for (Editor editor : getEditors()) {
                if (editor.getGUIComponent() == selected) {
                    Ide.setActiveView(editor);
                }
            }
        });
        dockArea = new JTabbedPane();
        dockArea.setName("docked");
        JComponent navigator;
        try {
            navigator = NavigatorPanel.create();
        } catch (RuntimeException | LinkageError e) {
            e.printStackTrace();
            navigator = new JLabel("Navigator unavailable: " + e);
        }
        navigator.setPreferredSize(new Dimension(250, 500));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navigator, editorArea);
        window.getContentPane().add(split, BorderLayout.CENTER);
        window.setSize(1200, 800);
        window.setLocationRelativeTo(null);
        Ide.setMainWindow(window);

        EditorManager.getEditorManager().addOpenListener(editor -> SwingUtilities.invokeLater(() -> {
            Component gui = editor.getGUIComponent();
            if (gui != null && indexOf(editor) < 0) {
                Node node = editor.getContext().getNode();
                String title = node == null || node.getURL() == null ? "Editor" : new File(node.getURL().getPath()).getName();
                editorArea.addTab(title, node == null ? null : node.getIcon(), gui);
            }
            int index = indexOf(editor);
            if (index >= 0) {
                editorArea.setSelectedIndex(index);
            }
        }));
        EditorManager.getEditorManager().addCloseListener(editor -> SwingUtilities.invokeLater(() -> {
            int index = indexOf(editor);
            if (index >= 0) {
                editorArea.removeTabAt(index);
            }
        }));
        DockStation.getDockStation().addChangeListener(dockable -> SwingUtilities.invokeLater(() -> showDocked(dockable)));
    }

    private int indexOf(Editor editor) {
        Component gui = editor.getGUIComponent();
        return gui == null ? -1 : editorArea.indexOfComponent(gui);
    }

    private void showDocked(Dockable dockable) {
        if (!(dockable instanceof DockableWindow dw) || dw.getGUI() == null) {
            return;
        }
        Component gui = dw.getGUI();
        int index = dockArea.indexOfComponent(gui);
        if (DockStation.getDockStation().isDockableVisible(dockable)) {
            if (index < 0) {
                dockArea.addTab(dw.getTabName(), dw.getTabIcon(), gui);
                index = dockArea.indexOfComponent(gui);
            }
            dockArea.setSelectedIndex(index);
        } else if (index >= 0) {
            dockArea.removeTabAt(index);
        }
        java.awt.Container parent = dockArea.getParent();
        if (dockArea.getTabCount() > 0 && parent == null) {
            window.getContentPane().add(dockArea, BorderLayout.EAST);
        } else if (dockArea.getTabCount() == 0 && parent != null) {
            parent.remove(dockArea);
        }
        window.getContentPane().revalidate();
    }

    /** A menu label; a blank one is shown as the class name so the item can still be found. */
    private static String label(String text, Class<?> owner) {
        return text == null || text.isEmpty() ? "(" + owner.getSimpleName() + ")" : text;
    }

    private JMenuBar createMenus() {
        JMenuBar bar = new JMenuBar();

        JMenu file = new JMenu("File");
        JMenu newMenu = new JMenu("New");
        onShow(newMenu, () -> fillNewMenu(newMenu));
        file.add(newMenu);
        file.add(item("Open...", this::chooseAndOpen));
        file.add(item("Save", () -> save()));
        file.add(item("Close", () -> {
            if (Ide.getActiveView() instanceof Editor editor) {
                EditorManager.getEditorManager().closeEditor(editor);
            }
        }));
        file.addSeparator();
        file.add(item("Exit", this::close));
        bar.add(file);

        JMenu diagram = new JMenu("Diagram");
        List<IdeAction> actions = new ArrayList<>();
        EDITOR_COMMANDS.forEach((id, name) -> {
            IdeAction action = IdeAction.find(id);
            action.putValue(AbstractAction.NAME, name + " (" + id + ")");
            actions.add(action);
            diagram.add(new JMenuItem(action));
        });
        onShow(diagram, () -> actions.forEach(IdeAction::updateAction));
        bar.add(diagram);

        JMenu tools = new JMenu("Tools");
        tools.add(item("Preferences...", this::showPreferences));
        bar.add(tools);

        JMenu help = new JMenu("Help");
        help.add(item("About", this::showAbout));
        bar.add(help);
        return bar;
    }

    private interface Task {
        void run() throws Exception;
    }

    private JMenuItem item(String text, Task task) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> {
            try {
                task.run();
            } catch (Exception | LinkageError ex) {
                ExceptionDialog.showExceptionDialog(window, ex);
            }
        });
        return item;
    }

    private static void onShow(JMenu menu, Runnable fill) {
        menu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                fill.run();
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
    }

    private void fillNewMenu(JMenu menu) {
        menu.removeAll();
        Context context = activeContext();
        for (Wizard wizard : WizardManager.getInstance().getWizards()) {
            MenuSpec spec = wizard.getMenuSpecification();
            String text = spec != null && spec.getLabel() != null && !spec.getLabel().isEmpty()
                    ? spec.getLabel() : wizard.getShortLabel();
            JMenuItem item = item(label(text, wizard.getClass()), () -> wizard.invoke(activeContext()));
            item.setIcon(spec != null && spec.getIcon() != null ? spec.getIcon() : wizard.getIcon());
            boolean available;
            try {
                available = wizard.isAvailable(context);
            } catch (RuntimeException | LinkageError e) {
                e.printStackTrace();
                available = false;
            }
            item.setEnabled(available);
            menu.add(item);
        }
        if (menu.getItemCount() == 0) {
            JMenuItem none = new JMenuItem("(no wizards registered)");
            none.setEnabled(false);
            menu.add(none);
        }
    }

    private void chooseAndOpen() throws IOException {
        JFileChooser chooser = new JFileChooser(new File(Ide.getUserSettingsDirectory()));
        if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
            open(chooser.getSelectedFile());
        }
    }

    private void showPreferences() {
        TraversableContext context = new TraversableContext(Preferences.getPreferences());
        List<DefaultTraversablePanel> panels = new ArrayList<>();
        JTabbedPane tabs = new JTabbedPane();
        for (Navigable navigable : IdeSettings.getNavigables()) {
            Class<?> panelClass = navigable.getPanelClass();
            String title = label(navigable.getLabel(), panelClass);
            try {
                Component panel = (Component) panelClass.getDeclaredConstructor().newInstance();
                if (panel instanceof DefaultTraversablePanel traversable) {
                    traversable.onEntry(context);
                    panels.add(traversable);
                }
                tabs.addTab(title, panel);
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
                tabs.addTab(title, new JLabel("Cannot show this panel: " + e));
            }
        }
        JDialog dialog = new JDialog(window, "Preferences", true);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            try {
                for (DefaultTraversablePanel panel : panels) {
                    panel.onExit(context);
                }
                Preferences.getPreferences().save();
                dialog.dispose();
            } catch (RuntimeException | LinkageError ex) {
                ExceptionDialog.showExceptionDialog(dialog, ex);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dialog.dispose());
        showDialog(dialog, tabs.getTabCount() == 0 ? new JLabel("No preference panels registered") : tabs, ok, cancel);
    }

    private void showAbout() throws ReflectiveOperationException {
        List<AboutBoxPage> pages = AboutBoxFactory.getAboutBoxFactory().createPages();
        JTabbedPane tabs = new JTabbedPane();
        for (AboutBoxPage page : pages) {
            Component component = page.getComponent();
            tabs.addTab(label(page.getName(), page.getClass()), component == null ? new JLabel() : component);
        }
        JDialog dialog = new JDialog(window, "About", true);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dialog.dispose());
        showDialog(dialog, tabs.getTabCount() == 0 ? new JLabel("ERD host example") : tabs, ok);
    }

    private static void showDialog(JDialog dialog, Component content, JButton... buttons) {
        JPanel buttonBar = new JPanel();
        for (JButton button : buttons) {
            buttonBar.add(button);
        }
        dialog.getContentPane().add(content, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonBar, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }
}
