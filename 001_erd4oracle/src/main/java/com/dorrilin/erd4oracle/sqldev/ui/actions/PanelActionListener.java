package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PanelActionListener implements ActionListener {
    final DiagramView owner;

    public PanelActionListener(final DiagramView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        DiagramView.togglePanels(this.owner);
    }
}
