/*
 * A property sheet panel that installs this package's editors for notation, Color and Font values.
 * It mirrors its view settings (mode, description visibility and sorting) into a bound
 * ERDSaveObject. bindSaveObject first pulls the stored settings into the panel and the table
 * model. After that, the overridden setters write each change to the save object before applying
 * it.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.propertysheet.PropertyEditorRegistry;
import com.l2fprod.common.propertysheet.PropertySheetPanel;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;

import java.awt.Color;
import java.awt.Font;

public class ERDPropertySheetPanel extends PropertySheetPanel {
    private ERDSaveObject saveObject;
    
    public ERDPropertySheetPanel(boolean propertiesReadOnly) {
        // The read-only flag is passed only to the table, which the panel is built around.
        super(new ERDPropertySheetTable(propertiesReadOnly));

        ((PropertyEditorRegistry) this.getEditorFactory()).registerEditor(ERDSceneProperties.ERDNotation.class,
                NotationEditor.class);
        ((PropertyEditorRegistry) this.getEditorFactory()).unregisterEditor(Color.class);
        ((PropertyEditorRegistry) this.getEditorFactory()).registerEditor(Color.class, ColorPropertyEditor.class);
        ((PropertyEditorRegistry) this.getEditorFactory()).unregisterEditor(Font.class);
        ((PropertyEditorRegistry) this.getEditorFactory()).registerEditor(Font.class, FontPropertyEditor.class);
    }
    
    public void bindSaveObject(ERDSaveObject saveObject) {
        this.saveObject = saveObject;
        
        // Calls the super methods so that values restored from the save object are not written
        // straight back to it. The saveObject argument must not be null.
        super.setMode(saveObject.getPropertySheetMode());

        // let the table model keep its mode in the save object as well
        if (getTable().getModel() instanceof SaveObjectTableModel) { 
            ((SaveObjectTableModel)getTable().getModel()).bindSaveObject(saveObject);
        }
        
        super.setDescriptionVisible(saveObject.isPropertySheetDescriptionVisible());
        super.setSorting(saveObject.isPropertySheetSorting());
    }
    
    public void setDescriptionVisible(boolean visible) {
        // Before any save object is bound, a change affects only the panel.
        if (saveObject != null) {
            saveObject.setPropertySheetDescriptionVisible(visible);
        }
        
        super.setDescriptionVisible(visible);
    }

    public void setSorting(boolean sorting) {
        if (saveObject != null) {
            saveObject.setPropertySheetSorting(sorting);
        }

        super.setSorting(sorting);
    }    
}
