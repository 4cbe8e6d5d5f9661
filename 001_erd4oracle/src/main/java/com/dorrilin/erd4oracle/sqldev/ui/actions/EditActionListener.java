package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class EditActionListener implements ActionListener {
    final EditController owner;

    public EditActionListener(final EditController controller) {
        this.owner = controller;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        EditController.performEdit(this.owner);
    }
}
