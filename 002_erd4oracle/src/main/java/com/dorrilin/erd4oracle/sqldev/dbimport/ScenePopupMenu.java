/*
 * Builds the scene's right-click menu with copy, paste, add note and auto layout, and hooks it to
 * the scene through a popup action backed by ScenePopupProvider. One listener dispatches on the
 * event source. Paste runs in a ScenePasteWorker, while the other items call the diagram directly.
 * buildMenu refreshes the copy item from the current selection before returning the shared menu
 * instance.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.sqldev.Resources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;

/**
 * The context menu of the editor scene: paste, copy, add a note, auto layout.
 */
class ScenePopupMenu implements ActionListener {

    private final Diagram scene;
    private final JPopupMenu menu = new JPopupMenu();
    private final JMenuItem pasteItem = new JMenuItem(Resources.getString("Paste"));
    private final JMenuItem copyItem = new JMenuItem(Resources.getString("Copy"));
    private final JMenuItem noteItem = new JMenuItem(Resources.getString("Add note"));
    private final JMenuItem layoutItem = new JMenuItem(Resources.getString("Auto layout"));

    ScenePopupMenu(Diagram scene) {
        this.scene = scene;
        scene.getActions().addAction(ActionFactory.createPopupMenuAction(new ScenePopupProvider(this)));
        // The array order sets the menu order: copy, paste, add note, auto layout.
        JMenuItem[] items = { copyItem, pasteItem, noteItem, layoutItem };
        for (int i = 0; i < items.length; i++) {
            items[i].addActionListener(this);
            menu.add(items[i]);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == pasteItem) {
            new ScenePasteWorker(scene).start();
        } else if (e.getSource() == copyItem) {
            scene.copySelection();
        } else if (e.getSource() == noteItem) {
            scene.enableCreateMode();
        } else if (e.getSource() == layoutItem) {
            scene.relayout();
        }
    }

    /**
     * Only the copy item's state is set in this class; the paste item is exposed so its enabled
     * state can be set by the caller.
     */
    static JMenuItem getPasteItem(ScenePopupMenu owner) {
        return owner.pasteItem;
    }

    static JPopupMenu buildMenu(ScenePopupMenu owner) {
        owner.copyItem.setEnabled(!owner.scene.getSelectedObjects().isEmpty());
        return owner.menu;
    }
}
