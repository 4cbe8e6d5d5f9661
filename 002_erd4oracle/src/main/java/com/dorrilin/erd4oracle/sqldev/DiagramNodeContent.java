package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.sqldev.dialogs.DockWindow;
import com.dorrilin.erd4oracle.sqldev.dialogs.ViewDockableFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.Ide;
import oracle.javatools.db.DBException;

/**
 * The add-in's own services that its editor, dialogs and workers share.
 */
public final class DiagramNodeContent {
    public static int mode = 0;

    // the one factory of the add-in's dockable view: registered with the dock station and installed
    private static final ViewDockableFactory dockableFactory = new ViewDockableFactory();

    private DiagramNodeContent() {
    }

    /**
     * Shows the add-in's dockable view once the licence check has passed.
     */
    public static void activate() {
        DockWindow.showDockable();
    }

    /**
     * Docks the add-in's view into the IDE frame.
     */
    public static void install() {
        dockableFactory.install();
    }

    public static ViewDockableFactory getDockableFactory() {
        return dockableFactory;
    }

    /**
     * A diagram file can be read when it was written by this version or an earlier one.
     */
    public static boolean isSupportedVersion(String version) {
        return version == null || majorOf(version) <= majorOf(Resources.getVersion());
    }

    private static int majorOf(String version) {
        String digits = version.trim().split("\\D", 2)[0];
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 1 when the caller already runs off the event thread, so work may run inline.
     */
    public static int getExecutionMode() {
        return SwingUtilities.isEventDispatchThread() ? 0 : 1;
    }

    public static Connection getConnection(String connectionName) {
        try {
            return Connections.getInstance().getConnection(connectionName);
        } catch (DBException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    // ---- database ----

    /**
     * True when an object already on the diagram is to be loaded again from the database.
     */
    public static boolean containsObject(ERDSceneProperties properties, String object) {
        if (Boolean.TRUE.equals(properties.getAllwaysUpdateDupObjects())) {
            return true;
        }
        return JOptionPane.showConfirmDialog(Ide.getMainWindow(), object, "",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * Asks for one of the IDE's connections; null when none is chosen.
     */
    public static String chooseConnection(String title, String current) {
        String[] names = Connections.getInstance().getConnectionNames();
        if (names.length == 0) {
            return null;
        }
        return (String) JOptionPane.showInputDialog(Ide.getMainWindow(), null, title, JOptionPane.QUESTION_MESSAGE,
                null, names, current != null ? current : names[0]);
    }

    public static boolean isSupportedType(String dbType) {
        for (SupportedObjectTypes type : SupportedObjectTypes.values()) {
            if (type.toString().equals(dbType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The add-in's major version.
     */
    public static int getVersion() {
        return majorOf(Resources.getVersion());
    }

    // ---- about, help ----

    /**
     * The About page's reset button. That page shows only the version and the licence state, and the
     * licence state stays as the check leaves it, so there is nothing here to reset.
     */
    public static void reset() {
    }
}
