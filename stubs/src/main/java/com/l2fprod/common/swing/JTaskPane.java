// Stand-in for the l2fprod task pane (no served version has the members the add-in calls): a vertical stack of groups.
package com.l2fprod.common.swing;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class JTaskPane extends JPanel {
    public JTaskPane() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
}
