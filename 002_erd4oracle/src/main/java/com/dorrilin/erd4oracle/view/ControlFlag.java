package com.dorrilin.erd4oracle.view;

/**
 * Switch read by the note widget; stays 0.
 */
public class ControlFlag {
	public static int value;
}
