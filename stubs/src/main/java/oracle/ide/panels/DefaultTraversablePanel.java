// Stand-in for the host IDE's API: a preference panel; the host calls onEntry when it shows and onExit on OK.
package oracle.ide.panels;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public void onEntry(TraversableContext context) {
    }

    public void onExit(TraversableContext context) {
    }
}
