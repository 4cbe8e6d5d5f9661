/*
 * Every action event calls ExportOwner.exportDiagram with the owner given at construction; the
 * event itself is not inspected.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SceneActionListener implements ActionListener {

    final ExportOwner owner;

    SceneActionListener(ExportOwner owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ExportOwner.exportDiagram(owner);
    }
}
