/*
 * Forwards every action event to its owning ColorPropertyEditor by calling selectColor, ignoring
 * the event's details.
 */
package com.dorrilin.erd4oracle.propertysheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorActionListener implements ActionListener {
    final ColorPropertyEditor owner;

    ColorActionListener(ColorPropertyEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectColor();
    }
}
