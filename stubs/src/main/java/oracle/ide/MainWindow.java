// Stand-in for the host IDE's API: the IDE's main window.
package oracle.ide;

import javax.swing.JFrame;

public class MainWindow extends JFrame {
    private static final long serialVersionUID = 1L;

    public MainWindow(String title) {
        super(title);
    }
}
