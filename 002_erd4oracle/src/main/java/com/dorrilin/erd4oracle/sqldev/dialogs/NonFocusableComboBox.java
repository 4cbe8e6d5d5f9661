/*
 * Combo box that never takes keyboard focus. All three constructors disable focus requests, and
 * isFocusable is overridden to return false.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.util.Vector;

import javax.swing.JComboBox;

public class NonFocusableComboBox extends JComboBox 
{
	public NonFocusableComboBox(Vector vector) 
	{
		super(vector);
		setRequestFocusEnabled(false);
	}

	public NonFocusableComboBox(Object[] items) 
	{
		super(items);
		setRequestFocusEnabled(false);
	}
	
	public NonFocusableComboBox() 
	{
		setRequestFocusEnabled(false);
	}

	 public boolean isFocusable()
	    {
	        return false;
	    }

}
