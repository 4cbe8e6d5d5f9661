package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener used for closing the about dialog
 *
 */
class CloseDialogListener implements ActionListener {
    /**
     * The constructor
     * 
     * @param aboutDialog the about dialog
     */
    CloseDialogListener(AboutDialog aboutDialog) {
        this.owner = aboutDialog;
    }
    
    /**
     * The about dialog for which this listener is the close button
     */
    final AboutDialog owner;

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.setVisible(false);
    }
}
