/*
 * Read-only Date property named lastSync for the property sheet; its display name reuses the name
 * text.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.DefaultProperty;

import java.util.Date;

public class TableLastSyncProperty extends DefaultProperty {

  public TableLastSyncProperty() {
    super();
    setName("lastSync");
    setDisplayName(getName());
    setType(Date.class);
    setEditable(false);
  }
}
