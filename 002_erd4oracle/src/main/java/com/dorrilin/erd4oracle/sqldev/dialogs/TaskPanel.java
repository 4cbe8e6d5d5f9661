/*
 * Builds a panel holding a scrollable task pane with one non-collapsible group, titled with a
 * formatted version string and holding five command actions, followed by a label. The texts come
 * from the labels table, mostly as keys passed to Resources.getString. Each action's click is
 * routed to Resources.handleCommand by TaskPaneAction.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;
import com.dorrilin.erd4oracle.sqldev.Resources;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaskPanel extends JPanel {
    public TaskPanel() {
        try {
            // Any exception during layout is printed and swallowed, which leaves the panel
            // constructed but possibly only partly built.
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() {
        setLayout(new BorderLayout());
        JTaskPane jTaskPane = new JTaskPane();
        jTaskPane.add(createTaskGroup());
        // The label text is the resource for labels[0] placed between labels[1] and labels[2].
        jTaskPane.add(new JLabel(labels[1] + Resources.getString(labels[0]) + labels[2]));
        JScrollPane jScrollPane = new JScrollPane(jTaskPane);
        jScrollPane.setBorder(null);
        // labels[3] is the BorderLayout constraint for the scroll pane.
        add(jScrollPane, labels[3]);
        setBorder(null);
        setVisible(true);
    }

    private JTaskPaneGroup createTaskGroup() {
        JTaskPaneGroup jTaskPaneGroup = new JTaskPaneGroup();
        // The resource for labels[6] is a format pattern filled with Resources.getVersion().
        jTaskPaneGroup.setTitle(String.format(Resources.getString(labels[6]), Resources.getVersion()));
        jTaskPaneGroup.setCollapsable(false);
        // Each action's name and stored value are the same resource string; the actions are added
        // in the labels order 10, 9, 8, 5, 7.
        jTaskPaneGroup.add(createAction(Resources.getString(labels[10]), Resources.getString(labels[10])));
        jTaskPaneGroup.add(createAction(Resources.getString(labels[9]), Resources.getString(labels[9])));
        jTaskPaneGroup.add(createAction(Resources.getString(labels[8]), Resources.getString(labels[8])));
        jTaskPaneGroup.add(createAction(Resources.getString(labels[5]), Resources.getString(labels[5])));
        jTaskPaneGroup.add(createAction(Resources.getString(labels[7]), Resources.getString(labels[7])));
        return jTaskPaneGroup;
    }

    private Action createAction(String name, String value) {
        TaskPaneAction taskPaneAction = new TaskPaneAction(this, name);
        // The value is stored under the key held in labels[4], so the action carries it to the
        // component the group builds from it.
        taskPaneAction.putValue(labels[4], value);
        return taskPaneAction;
    }

    private static final String[] labels;

    static {
        // Holds eleven entries, indexed 0 to 10, each passed through decode once at class
        // initialization; every index is read by the methods above.
        labels = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
    }

    // XORs each character with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        // Uses the same scheme as the redo action's decoder but with its own five keys; index 5
        // wraps back to the first key.
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
