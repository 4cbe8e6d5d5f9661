/*
 * Read-only String property named tableName for the sheet, displayed under that same name.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.DefaultProperty;

public class TableNameProperty extends DefaultProperty {

  public TableNameProperty() {
    super();
    setName("tableName");
    setDisplayName(getName());
    setType(String.class);
    setEditable(false);
  }
}
