/*
 * Paints the minus box, then adds a black vertical bar at x+4 from y+2 to y+6 to form a plus.
 */
package com.dorrilin.erd4oracle.propertysheet;

import java.awt.Component;
import java.awt.Graphics;

class PlusIcon extends MinusIcon {
    public void paintIcon(Component target, Graphics g, int x, int y) {
        super.paintIcon(target, g, x, y);

        g.drawLine(x + 4, y + 2, x + 4, y + 6);
    }
}
