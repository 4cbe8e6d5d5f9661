// Stand-in for the host IDE's API: a small window with a running bar while a long task goes on.
package oracle.javatools.dialogs.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class IndeterminateProgressMonitor {
    private final Component parent;
    private final String title;
    private boolean cancellable = true;
    private JDialog window;

    public IndeterminateProgressMonitor(Component parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void start() {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
            if (owner == null && parent instanceof Window w) {
                owner = w;
            }
            window = new JDialog(owner, title);
            JProgressBar bar = new JProgressBar();
            bar.setIndeterminate(true);
            window.getContentPane().add(new JLabel(title), BorderLayout.NORTH);
            window.getContentPane().add(bar, BorderLayout.CENTER);
            ((javax.swing.JComponent) window.getContentPane()).setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            window.pack();
            window.setLocationRelativeTo(parent);
            window.setVisible(true);
        });
    }

    public void finish() {
        SwingUtilities.invokeLater(() -> {
            if (window != null) {
                window.dispose();
                window = null;
            }
        });
    }
}
