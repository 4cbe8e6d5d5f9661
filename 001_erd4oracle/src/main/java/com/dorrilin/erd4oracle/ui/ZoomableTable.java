/*
 * Extends JTable to scale its font, row height and header font by a zoom factor while remembering
 * the unzoomed base values. It re-sizes each column to its widest content after every model change
 * or zoom. Zooming fires a property change that reaches the ZoomListeners IconCellRenderer
 * attaches, so icons rescale too.
 */
package com.dorrilin.erd4oracle.ui;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ZoomableTable extends JTable implements Zoomable {

	private Font baseFont;
	private int baseRowHeight;
	private double zoom;
	private int columnPadding;
	/**
	 * Row indexes that IconCellRenderer tints; it looks rows up with contains, so entries must be
	 * Integer values.
	 */
	private ArrayList highlightedRows;

	public ZoomableTable() {
		super();
		initDefaults();
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setDefaultRenderer(Object.class, new IconCellRenderer(this));
	}
	
	private void initDefaults() {
		zoom = 1D;
		columnPadding = 2;
		highlightedRows = new ArrayList();
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		updateColumnWidths();
	}
	
	// zoom is still 0 while the JTable constructor installs the default font
	public void setFont(Font font) {
		boolean disabled = ScalableIcon.disabled;
		// A font set from outside becomes the new base and is shown at the current zoom, e.g. size
		// 12 at zoom 1.5 displays as 18.
		baseFont = font;
		super.setFont((disabled || zoom == 0D || zoom == 1D? baseFont: font.deriveFont((float) (zoom * baseFont.getSize2D()))));
	}

	public void setRowHeight(int rowHeight) {
		boolean disabled = ScalableIcon.disabled;
		baseRowHeight = rowHeight;
		// Rounds up, e.g. a base of 16 at zoom 1.1 gives 18.
		super.setRowHeight(disabled || zoom == 0D || zoom == 1D? baseRowHeight: (int) Math.ceil(zoom * baseRowHeight));
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		boolean disabled = ScalableIcon.disabled;
		if (!disabled && baseFont == null) {
			baseFont = this.getFont();
		}
		if (!disabled && baseRowHeight == 0) {
			baseRowHeight = this.getRowHeight();
		}
		double oldZoom = this.zoom;
		this.zoom = zoom;
		Font newFont = (disabled || zoom == 1D? baseFont: baseFont.deriveFont((float) (zoom * baseFont.getSize2D())));
		if (!disabled) {
			super.setFont(newFont);
			super.setRowHeight((int) Math.ceil(zoom * baseRowHeight));
			this.getTableHeader().setFont(newFont);
			// PropertyChangeSupport skips notification when the old and new zoom are equal.
			this.firePropertyChange(zoomPropertyName, oldZoom, zoom);
			// Runs after the icons have been rescaled, because widths are measured from rendered
			// preferred sizes.
			updateColumnWidths();
		}
		if (disabled) {
			ERNamedObject.count++;
		}
	}

	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		// Makes each cell use the zoomed table font rather than whatever font the renderer
		// component last had.
		c.setFont(this.getFont());
		return c;
	}

	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		Component c = super.prepareEditor(editor, row, column);
		c.setFont(this.getFont());
		return c;
	}

	// Sizes every column to fit its header and widest cell
	public void updateColumnWidths() {
		boolean disabled = ScalableIcon.disabled;
		for (int i = 0; i < this.getColumnCount(); i++) {
			DefaultTableColumnModel model = (DefaultTableColumnModel) this.getColumnModel();
			TableColumn column = model.getColumn(i);
			int width = 0;
			TableCellRenderer r = column.getHeaderRenderer();
			if (!disabled && r == null) {
				r = this.getTableHeader().getDefaultRenderer();
			} 
			Component comp = r.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, 0, 0);
			width = comp.getPreferredSize().width;
			for (int j = 0; j < this.getRowCount(); j++) {
				TableCellRenderer cellRenderer = this.getCellRenderer(j, i);
				Component cellComp = cellRenderer.getTableCellRendererComponent(this, this.getValueAt(j, i), false, false, j, i);
				width = Math.max(width, cellComp.getPreferredSize().width);
			}
			// Adds padding on both sides: a 40-pixel header and a 55-pixel widest cell give a
			// preferred width of 59.
			width += (2 * columnPadding);
			column.setPreferredWidth(width);
		} 

		JTableHeader header = this.getTableHeader();
		if (!disabled) {
			if (header == null) {
				return;
			}
			((DefaultTableCellRenderer) this.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
			header = this.getTableHeader();
		}
		header.setReorderingAllowed(false);
	}
	
	public ZoomableTable getTable() {
		return this;
	}

	public void setHighlightedRows(ArrayList highlightedRows) {
		this.highlightedRows = highlightedRows;
	}
	
	public ArrayList getHighlightedRows() {
		return highlightedRows;
	}
	
	private static final String zoomPropertyName = "";
}
