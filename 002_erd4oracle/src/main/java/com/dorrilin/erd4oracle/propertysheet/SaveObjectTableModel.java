/*
 * A table model that keeps its display mode in a bound ERDSaveObject: binding loads the stored
 * mode, and each later setMode writes to the save object first.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.propertysheet.PropertySheetTableModel;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;

public class SaveObjectTableModel extends PropertySheetTableModel {
    private ERDSaveObject saveObject;

    public void bindSaveObject(ERDSaveObject saveObject) {
        this.saveObject = saveObject;
        // Calls super.setMode so the mode just read is not written back to the save object.
        super.setMode(saveObject.getPropertySheetMode());
    }

    public void setMode(int mode) {
        if (saveObject != null) {
            saveObject.setPropertySheetMode(mode);
        }

        super.setMode(mode);
    }
}
