// Stand-in for the host IDE's API: the IDE itself (settings folder, life events, main window, active view).
package oracle.ide;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import oracle.ide.config.IdeSettings;
import oracle.ide.view.View;

public final class Ide {
    /** System property naming the user settings folder. */
    public static final String USER_DIR_PROPERTY = "ide.user.dir";

    private static final List<IdeListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile MainWindow mainWindow;
    private static volatile View activeView;

    private Ide() {
    }

    public static String getUserSettingsDirectory() {
        String dir = System.getProperty(USER_DIR_PROPERTY);
        File folder = dir == null || dir.isEmpty()
                ? new File(System.getProperty("user.home"), ".erd4oracle-host") : new File(dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static void addIdeListener(IdeListener listener) {
        listeners.add(listener);
    }

    public static void fireAddinsLoaded() {
        fire(IdeListener::addinsLoaded);
    }

    public static void fireMainWindowOpened() {
        fire(IdeListener::mainWindowOpened);
    }

    public static void fireMainWindowClosing() {
        fire(IdeListener::mainWindowClosing);
    }

    private static void fire(BiConsumer<IdeListener, IdeEvent> call) {
        IdeEvent event = new IdeEvent(Ide.class);
        for (IdeListener listener : listeners) {
            try {
                call.accept(listener, event);
            } catch (RuntimeException | LinkageError e) {
                System.err.println("IDE listener " + listener.getClass().getName() + " failed:");
                e.printStackTrace();
            }
        }
    }

    public static IdeSettings getSettings() {
        return IdeSettings.getInstance();
    }

    /** The main window; null when the host runs without windows. */
    public static MainWindow getMainWindow() {
        return mainWindow;
    }

    public static void setMainWindow(MainWindow window) {
        mainWindow = window;
    }

    public static View getActiveView() {
        return activeView;
    }

    public static void setActiveView(View view) {
        activeView = view;
    }

    public static void restart() {
        throw new UnsupportedOperationException("This host cannot restart itself");
    }
}
