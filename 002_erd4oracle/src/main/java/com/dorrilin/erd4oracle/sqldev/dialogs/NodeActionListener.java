package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NodeActionListener implements ActionListener {

    final DiagramOwner component;

    NodeActionListener(DiagramOwner component) {
        this.component = component;
    }

    public void actionPerformed(ActionEvent e) {
        this.component.getScene().getController().execute();
    }
}
