/*
 * Property sheet table over a new SaveObjectTableModel that can be made read-only.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.propertysheet.PropertySheetTable;

public class ERDPropertySheetTable extends PropertySheetTable {
    private final boolean readOnly;

    public ERDPropertySheetTable(boolean readOnly) {
        super(new SaveObjectTableModel());
        this.readOnly = readOnly;
    }

    /**
     * A read-only table refuses every cell; otherwise the library decides.
     */
    public boolean isCellEditable(int row, int column) {
        return !readOnly && super.isCellEditable(row, column);
    }
}
