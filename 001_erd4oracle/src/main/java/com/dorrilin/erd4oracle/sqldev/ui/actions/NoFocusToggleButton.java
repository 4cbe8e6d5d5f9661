/*
 * Provides a toggle button that never takes keyboard focus. Each constructor turns off focus
 * requests on click.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

public class NoFocusToggleButton extends JToggleButton {
    public NoFocusToggleButton() {
        super();
        setRequestFocusEnabled(false);
    }

    public NoFocusToggleButton(final String text) {
        super(text);
        setRequestFocusEnabled(false);
    }

    public NoFocusToggleButton(final Action a) {
        super(a);
        setRequestFocusEnabled(false);
    }

    public NoFocusToggleButton(final String text, final Icon icon) {
        super(text, icon);
        setRequestFocusEnabled(false);
    }

    public NoFocusToggleButton(final Icon icon) {
        super(icon);
        setRequestFocusEnabled(false);
    }

    @Override
    public boolean isFocusable() {
        return false;
    }
}
