// Stand-in for the l2fprod task pane group: a titled group of action links that can fold when collapsable.
package com.l2fprod.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class JTaskPaneGroup extends JPanel {
    private final JToggleButton title = new JToggleButton("", true);
    private final JPanel content = new JPanel();
    private boolean collapsable = true;

    public JTaskPaneGroup() {
        super(new BorderLayout());
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        title.addActionListener(e -> setExpanded(!collapsable || title.isSelected()));
        super.add(title, BorderLayout.NORTH);
        super.add(content, BorderLayout.CENTER);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText();
    }

    public void setCollapsable(boolean collapsable) {
        this.collapsable = collapsable;
        if (!collapsable) {
            setExpanded(true);
        }
    }

    /**
     * Folds at once and fires no "expanded" property change, unlike the l2fprod group, which
     * notifies listeners and lets its UI animate the fold.
     */
    public void setExpanded(boolean expanded) {
        title.setSelected(expanded);
        content.setVisible(expanded);
    }

    public Component add(Action action) {
        JButton link = new JButton(action);
        link.setBorderPainted(false);
        link.setContentAreaFilled(false);
        return content.add(link);
    }
}
