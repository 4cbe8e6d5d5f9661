package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ViewCommandListener implements ActionListener {
    final DiagramView owner;

    public ViewCommandListener(final DiagramView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        DiagramView.runCommand(this.owner);
    }
}
