/*
 * Vetoes the dialog's change when the panel has no file URL or the preferences cannot be written
 * there; otherwise the file is written and the editor opened later.
 */
package com.dorrilin.erd4oracle.sqldev;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.SwingUtilities;

import oracle.ide.component.NewFilePanel;

/**
 * On OK of the new-diagram dialog: writes the new diagram file and opens it in its editor.
 */
final class PanelValidator implements VetoableChangeListener {
    private final ERDSGalleryAddin gallery;
    private final NewFilePanel panel;

    PanelValidator(ERDSGalleryAddin gallery, NewFilePanel panel) {
        this.gallery = gallery;
        this.panel = panel;
    }

    @Override
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        URL url = panel.getFileURL();
        if (url == null) {
            // The gallery's short label serves as the veto message.
            throw new PropertyVetoException(gallery.getShortLabel(), evt);
        }
        try {
            ERDSNode.savePreferencesTo(url);
        } catch (IOException e) {
            throw new PropertyVetoException(e.getMessage(), evt);
        }
        // Posted to the event queue, so the editor opens only after this listener has returned
        // without a veto.
        SwingUtilities.invokeLater(new OpenEditorTask(new ERDSNode(url)));
    }
}
