package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SceneActionListener implements ActionListener {

    final DiagramDialog owner;

    SceneActionListener(DiagramDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        DiagramDialog.performAction();
    }
}
