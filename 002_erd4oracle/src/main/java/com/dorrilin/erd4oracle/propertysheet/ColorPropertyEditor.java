/*
 * l2fprod colour editor whose selectColor just calls the inherited dialog unchanged.
 */
package com.dorrilin.erd4oracle.propertysheet;

public class ColorPropertyEditor extends com.l2fprod.common.beans.editor.ColorPropertyEditor {

    protected void selectColor() {
        super.selectColor();
    }
}
