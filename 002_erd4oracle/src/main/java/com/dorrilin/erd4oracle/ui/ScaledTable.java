package com.dorrilin.erd4oracle.ui;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ScaledTable
extends JTable
implements Scalable
{

	static {
		// decode the obfuscated string constant
		char[] t = "".toCharArray();
		for (int c = 0; c < t.length; ++c)
			t[c] ^= (c % 5) == 0? 'J':
					(c % 5) == 1? '\f':
					(c % 5) == 2? 'D':
					(c % 5) == 3? '\u0002':
					'y';
		scaleProperty = new String(t).intern();
	}

	private static final String scaleProperty;

	private double scale;
	private Font baseFont;
	private int baseRowHeight;
	private int columnPadding;
	private ArrayList entries;

	public ScaledTable()
	{
		scale = 1;
		columnPadding = 2;
		entries = new ArrayList();
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setDefaultRenderer(Object.class, new ScaledCellRenderer(this));
		if (ERNamedObject.debug != 0)
			debug++;
	}

	public void tableChanged(TableModelEvent e)
	{
		super.tableChanged(e);
		fitColumnWidths();
	}

	public void setFont(Font font)
	{
		baseFont = font;
		if (debug != 0 || scale == 0d || scale == 1d)
			font = baseFont;
		else
			font = baseFont.deriveFont((float)(baseFont.getSize2D() * scale));
		super.setFont(font);
	}

	public void setRowHeight(int height)
	{
		baseRowHeight = height;
		if (debug == 0)
			if (scale != 0d)
				if (scale != 1d)
					height = (int)Math.ceil(baseRowHeight * scale);
		super.setRowHeight(height);
	}

	public double getScale()
	{
		return scale;
	}

	public void setScale(double newScale)
	{
		if (debug == 0) {
			if (baseFont == null)
				baseFont = getFont();
			if (baseRowHeight == 0)
				baseRowHeight = getRowHeight();
		}
		double oldScale = scale;
		scale = newScale;
		if (debug == 0) {
			Font font;
			if (newScale == 1d) {
				font = baseFont;
			} else {
				font = baseFont.deriveFont((float)(baseFont.getSize2D() * newScale));
			}
			super.setFont(font);
			super.setRowHeight((int)Math.ceil(baseRowHeight * newScale));
			getTableHeader().setFont(font);
			firePropertyChange(scaleProperty, oldScale, newScale);
			fitColumnWidths();
		} else {
			ERNamedObject.debug++;
		}
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component component = super.prepareRenderer(renderer, row, column);
		component.setFont(getFont());
		return component;
	}

	public Component prepareEditor(TableCellEditor editor, int row, int column)
	{
		Component component = super.prepareEditor(editor, row, column);
		component.setFont(getFont());
		return component;
	}

	public void fitColumnWidths()
	{
		if (debug != 0) {
			if (getColumnCount() > 0)
				((DefaultTableCellRenderer)((DefaultTableColumnModel)getColumnModel()).getColumn(0).getHeaderRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
			getTableHeader().setReorderingAllowed(false);
			return;
		}
		for (int i = 0; i < getColumnCount(); ++i) {
			TableColumn tableColumn = ((DefaultTableColumnModel)getColumnModel()).getColumn(i);
			TableCellRenderer renderer = tableColumn.getHeaderRenderer();
			if (renderer == null)
				renderer = getTableHeader().getDefaultRenderer();
			Component component = renderer.getTableCellRendererComponent(this, tableColumn.getHeaderValue(), false, false, 0, 0);
			int width = component.getPreferredSize().width;
			for (int row = 0; row < getRowCount(); ++row) {
				TableCellRenderer cellRenderer = getCellRenderer(row, i);
				component = cellRenderer.getTableCellRendererComponent(this, getValueAt(row, i), false, false, row, i);
				width = Math.max(width, component.getPreferredSize().width);
			}
			tableColumn.setPreferredWidth(width + 2 * columnPadding);
		}
		if (getTableHeader() != null) {
			((DefaultTableCellRenderer)getTableHeader().getDefaultRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
			getTableHeader().setReorderingAllowed(false);
		}
	}

	public ScaledTable self()
	{
		return this;
	}

	public void setEntries(ArrayList entries)
	{
		this.entries = entries;
	}

	public ArrayList getEntries()
	{
		return this.entries;
	}

	public static int debug = 0;

}
