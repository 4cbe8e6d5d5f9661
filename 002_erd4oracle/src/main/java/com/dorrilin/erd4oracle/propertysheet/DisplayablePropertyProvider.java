package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.propertysheet.Property;

/**
 * An interface for property providers
 * 
 */
public interface DisplayablePropertyProvider {

    /**
     * 
     * @return an array of Property that backs a PropertySheetPanel
     */
    public Property[] getDisplayableProperties();
}
