// Stand-in for the host IDE's API: shows an exception to the user (and on stderr).
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public final class ExceptionDialog {
    private ExceptionDialog() {
    }

    public static void showExceptionDialog(Component parent, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        System.err.print(trace);
        if (GraphicsEnvironment.isHeadless() || parent == null) {
            return;
        }
        Runnable show = () -> {
            JTextArea text = new JTextArea(trace.toString(), 15, 70);
            text.setEditable(false);
            JOptionPane.showMessageDialog(parent, new JScrollPane(text), String.valueOf(error),
                    JOptionPane.ERROR_MESSAGE);
        };
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }
}
