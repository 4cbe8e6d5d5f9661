/*
 * Read-only Date property named addedToModel for the property sheet; its display name reuses the
 * name text.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.DefaultProperty;

import java.util.Date;

public class TableAddedToModelProperty extends DefaultProperty {

  public TableAddedToModelProperty() {
    super();
    setName("addedToModel");
    setDisplayName(getName());
    setType(Date.class);
    setEditable(false);
  }
}
