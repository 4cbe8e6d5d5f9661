/*
 * Forwards every action event to its owning FontPropertyEditor by calling selectFont, ignoring the
 * event's details.
 */
package com.dorrilin.erd4oracle.propertysheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontActionListener implements ActionListener {
    final FontPropertyEditor owner;

    FontActionListener(FontPropertyEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectFont();
    }
}
