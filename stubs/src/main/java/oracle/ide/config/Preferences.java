// Stand-in for the host IDE's API: the IDE preferences, kept in memory and in a file under the user settings folder.
package oracle.ide.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import oracle.ide.Ide;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public final class Preferences implements PropertyStorage {
    /** File name of the stored preferences in the user settings folder. */
    public static final String FILE_NAME = "ide-preferences.properties";

    private static Preferences instance;

    private final HashStructure root = HashStructure.newInstance();
    private final File file;

    private Preferences(File file) {
        this.file = file;
        if (file.isFile()) {
            Properties stored = new Properties();
            try (InputStream in = Files.newInputStream(file.toPath())) {
                stored.load(in);
                root.load(stored);
            } catch (IOException e) {
                System.err.println("Cannot read " + file + ": " + e);
            }
        }
        root.addStructureChangeListener(event -> save());
    }

    public static synchronized Preferences getPreferences() {
        if (instance == null) {
            instance = new Preferences(new File(Ide.getUserSettingsDirectory(), FILE_NAME));
        }
        return instance;
    }

    @Override
    public HashStructure getProperties() {
        return root;
    }

    public synchronized void save() {
        Properties stored = new Properties();
        root.store(stored);
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            stored.store(out, "IDE preferences");
        } catch (IOException e) {
            System.err.println("Cannot write " + file + ": " + e);
        }
    }
}
