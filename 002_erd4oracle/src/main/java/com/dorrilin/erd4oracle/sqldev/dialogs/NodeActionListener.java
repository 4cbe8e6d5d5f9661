/*
 * Each action event runs execute on the code view of the owner's current scene, which is looked up
 * again on every event rather than cached.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NodeActionListener implements ActionListener {

    final DiagramOwner owner;

    NodeActionListener(DiagramOwner owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.getScene().getCodeView().execute();
    }
}
