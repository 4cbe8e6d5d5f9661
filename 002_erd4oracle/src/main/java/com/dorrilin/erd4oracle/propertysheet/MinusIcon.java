/*
 * Paints a 9-by-9 box filled with the target's background, or white if it has none, outlined in
 * gray and crossed by a black horizontal bar.
 */
package com.dorrilin.erd4oracle.propertysheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class MinusIcon implements Icon {
    public void paintIcon(Component target, Graphics g, int x, int y) {
        // fill the box
        Color c = target.getBackground();        
        
        if (c != null) {
            g.setColor(c);
        } else {
            g.setColor(Color.white);
        }
        
        g.fillRect(x, y, 8, 8);
        // border
        g.setColor(Color.gray);
        // drawRect covers width plus one pixel, so the 8-pixel outline spans 9 pixels, matching
        // getIconWidth and getIconHeight.
        g.drawRect(x, y, 8, 8);
        // draw the minus
        g.setColor(Color.black);
        // The bar runs from x+2 to x+6 on the middle row, y+4.
        g.drawLine(x + 2, y + 4, x + 6, y + 4);
    }

    public int getIconWidth() {
        return 9;
    }

    public int getIconHeight() {
        return 9;
    }
}
