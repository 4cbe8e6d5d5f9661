package com.dorrilin.erd4oracle.print;

/**
 * Switch read by the page formats; stays 0.
 */
public class PrintState {
	public static int flag;
}
