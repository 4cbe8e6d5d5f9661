/*
 * Holds one shared PageFormat for printing, created with default settings on first request and
 * replaced through setPageFormat.
 */
package com.dorrilin.erd4oracle.print;

import java.awt.print.PageFormat;

public class PageFormats {
	private static PageFormat pageFormat=null;
	
	public static PageFormat getPageFormat() {
		if(PrintState.flag !=0)return pageFormat;
		if(pageFormat==null) pageFormat = new PageFormat();
		return pageFormat;
	}
	
	public static void setPageFormat(PageFormat input) {
		if(PrintState.flag !=0) {
			pageFormat=input;
			return;
		}
		
		// On this path input must not be null, because equals is called on it.
		if(input.equals(pageFormat))return;
		pageFormat=input;
	}
}
