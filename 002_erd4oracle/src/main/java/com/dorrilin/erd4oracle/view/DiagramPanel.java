package com.dorrilin.erd4oracle.view;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.netbeans.api.visual.widget.ComponentWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * Widget that hosts the Swing table of a table or view node (with its header when asked) and
 * revalidates itself when the table changes size.
 */
public class DiagramPanel extends ComponentWidget {

	private final JTable table;

	public DiagramPanel(Scene scene, JTable table, boolean showHeader) {
		super(scene, hosted(table, showHeader));
		this.table = table;
		table.addComponentListener(new ResizeRevalidator(this));
	}

	private static JComponent hosted(JTable table, boolean showHeader) {
		if (!showHeader) {
			return table;
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		panel.add(table.getTableHeader(), BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);
		return panel;
	}

	public JTable getTable() {
		return table;
	}
}
