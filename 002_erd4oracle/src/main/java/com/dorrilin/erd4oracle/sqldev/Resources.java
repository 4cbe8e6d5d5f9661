/*
 * Static helpers for message texts, tooltips, icons, dialog placement and message dialogs; status
 * and log lines go to standard error rather than to a status bar.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.Messages;
import com.dorrilin.erd4oracle.sqldev.dialogs.ComponentRegistry;
import com.dorrilin.erd4oracle.sqldev.dialogs.MessageDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Properties;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.ide.Ide;

/**
 * The add-in's texts, icons, messages and status lines.
 */
public final class Resources {
    /**
     * Read by getVersion; DiagramNodeContent takes its leading digits, 1, as the major version.
     */
    private static final String VERSION = "1.0";

    private Resources() {
    }

    public static String getString(String key) {
        return Messages.getMessage(key);
    }

    public static String getText(String key) {
        return getString(key);
    }

    public static String getToolTip(String key, KeyStroke keyStroke) {
        String text = getString(key);
        // A key stroke whose text is "ctrl pressed S" turns the text Save into "Save (ctrl S)";
        // with no key stroke the text is left alone.
        return keyStroke == null ? text : text + " (" + keyStroke.toString().replace("pressed ", "") + ")";
    }

    public static ImageIcon getImageIcon(String name) {
        URL url = Resources.class.getResource(name);
        // A missing resource yields an empty icon rather than null.
        return url == null ? new ImageIcon() : new ImageIcon(url);
    }

    public static ImageIcon getIcon(String name) {
        return getImageIcon(name);
    }

    public static String getVersion() {
        return VERSION;
    }

    public static void initDialog(JDialog dialog) {
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    public static Point computeLocation(Container parent, int width, int height) {
        if (parent == null || !parent.isShowing()) {
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            // Centred on the screen and clamped at 0: an 800×600 dialog on a 1920×1080 screen goes
            // to (560, 240).
            return new Point(Math.max(0, (screen.width - width) / 2), Math.max(0, (screen.height - height) / 2));
        }
        Point origin = parent.getLocationOnScreen();
        // Centred on the parent without clamping, so a dialog larger than its parent is placed
        // left of or above the parent's origin.
        return new Point(origin.x + (parent.getWidth() - width) / 2, origin.y + (parent.getHeight() - height) / 2);
    }

    /** Shows the message in its dialog, made and shown on the event thread. */
    public static void showMessage(String title, String text) {
        if (!SwingUtilities.isEventDispatchThread()) {
            // Off the event thread, the call re-posts itself and returns at once.
            SwingUtilities.invokeLater(() -> showMessage(title, text));
            return;
        }
        new MessageDialog(Ide.getMainWindow(), title, text).setVisible(true);
    }

    public static void showStatus(String subject, String text) {
        // Written to standard error as "subject: text".
        logMessage(subject + ": " + text);
    }

    public static void log(String subject, String text) {
        // Same output as showStatus.
        showStatus(subject, text);
    }

    public static void logMessage(String message) {
        System.err.println(message);
    }

    /**
     * Opens the add-in's about dialog (version and licence state).
     */
    public static void showHelp() {
        ComponentRegistry.getDialog().setVisible(true);
    }

    // the five task-pane commands all arrive as the same blank text: none can be told apart
    public static void handleCommand(String actionCommand) {
        logMessage(getString(actionCommand));
    }

    public static Properties parseProperties(X500Principal principal) throws InvalidNameException {
        Properties properties = new Properties();
        for (Rdn rdn : new LdapName(principal.getName()).getRdns()) {
            // Each RDN type maps to its value; getRdns lists the rightmost RDN first, so when a
            // type repeats, the leftmost one is written last and wins.
            properties.setProperty(rdn.getType(), String.valueOf(rdn.getValue()));
        }
        return properties;
    }
}
