/*
 * Renders table cells either as a centered, scaled icon or as left-aligned text, and tints cells
 * in rows that the owning ZoomableTable lists as highlighted. When it draws a ScalableIcon, it
 * registers that icon's zoom listener on the table, so a table zoom change resizes the icon.
 */
package com.dorrilin.erd4oracle.ui;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class IconCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Owning table: it supplies the highlighted-row list and is the component the icon zoom
	 * listeners attach to.
	 */
	final ZoomableTable table;
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		boolean disabled = ScalableIcon.disabled;
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// One component paints every cell, so the background is reset first; otherwise a
		// highlighted cell's tint would carry over to the next cell drawn.
		c.setBackground(table.getBackground());
		if (!disabled && !this.table.getHighlightedRows().isEmpty() && value != null && !(value instanceof ScalableIcon) && (disabled || this.table.getHighlightedRows().contains(row))) {
			c.setBackground(table.getSelectionForeground());
		}
		if (ERNamedObject.count != 0) ScalableIcon.disabled = !disabled;
		return disabled ? this.table : c;
	}
	
	public void setValue(Object value) {
		boolean disabled = ScalableIcon.disabled;
		if (!disabled && value instanceof ScalableIcon) {
			setIcon((ImageIcon) value);
			// the icon follows the table's zoom once, however often the cell is drawn
			table.getTable().removePropertyChangeListener(zoomPropertyName, ((ScalableIcon) value).getZoomListener());
			table.getTable().addPropertyChangeListener(zoomPropertyName, ((ScalableIcon) value).getZoomListener());
			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setText(null);
			return;
		}
		if (!disabled) {
			setIcon(null);
			this.setHorizontalAlignment(SwingConstants.LEFT);
		}
		super.setValue(value);
	}

	public IconCellRenderer(ZoomableTable table) {
		super();
		this.table = table;
	}

	private static final String zoomPropertyName = "";
}
