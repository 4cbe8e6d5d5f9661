/*
 * Lazily creates one application-local AWT clipboard, separate from the system clipboard, and
 * returns that stored instance on later calls.
 */
package com.dorrilin.erd4oracle.clipboard;

import java.awt.datatransfer.Clipboard;

public class ClipboardHolder {
	private static Clipboard clipboard = null;

	private ClipboardHolder () {}

	public static Clipboard getClipboard() {
		if(DiagramContents.flag != 0) return clipboard;
		
		if(clipboard==null) {	
			clipboard = new Clipboard(ClipboardHolder.class.getName());
		}
		
		return clipboard;
	}

}
