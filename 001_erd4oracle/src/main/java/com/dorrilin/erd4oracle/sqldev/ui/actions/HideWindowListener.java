package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HideWindowListener implements ActionListener {
    final MainDialog window;

    public HideWindowListener(final MainDialog window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.window.setVisible(false);
    }
}
