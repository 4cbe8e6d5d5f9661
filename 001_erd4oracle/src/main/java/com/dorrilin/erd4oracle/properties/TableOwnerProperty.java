/*
 * Read-only String property named tableOwner for the sheet, displayed under that same name.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.DefaultProperty;

public class TableOwnerProperty extends DefaultProperty {

  public TableOwnerProperty() {
    super();
    setName("tableOwner");
    setDisplayName(getName());
    setType(String.class);
    setEditable(false);
  }
}
