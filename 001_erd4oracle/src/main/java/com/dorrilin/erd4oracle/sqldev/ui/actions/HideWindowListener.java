/*
 * Hides the given AboutDialog on any action event. It uses setVisible(false) rather than dispose,
 * so the dialog object stays available for reuse.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.AboutDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HideWindowListener implements ActionListener {
    final AboutDialog window;

    public HideWindowListener(final AboutDialog window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.window.setVisible(false);
    }
}
