package com.dorrilin.erd4oracle;

import java.awt.Cursor;

/**
 * Cursors shared by the diagram widgets.
 */
public class Cursors {
	public static Cursor defaultCursor = Cursor.getDefaultCursor();
}
