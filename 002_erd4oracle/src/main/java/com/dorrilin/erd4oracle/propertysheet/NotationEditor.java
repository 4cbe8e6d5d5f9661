/*
 * A combo box editor, registered by ERDPropertySheetPanel for ERDNotation values, that offers only
 * IE and IDEF1X.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.beans.editor.ComboBoxPropertyEditor;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;

public class NotationEditor extends ComboBoxPropertyEditor {
    public NotationEditor() {
        // set the available values
        setAvailableValues(
            new ERDSceneProperties.ERDNotation[] {
                ERDSceneProperties.ERDNotation.IE,
                ERDSceneProperties.ERDNotation.IDEF1X
            });
    }
}
