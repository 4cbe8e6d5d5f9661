/*
 * Relays property changes to a ScaledIcon. When an event's name equals the stored property name,
 * its new value is unboxed as a Double and passed to setScale. Outside this class, instances come
 * from the package constructor, whose ScaleListenerAccess argument is ignored.
 */
package com.dorrilin.erd4oracle.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ScaleListener
implements PropertyChangeListener
{
	static {
		// decode the obfuscated string constant
		char[] t = "".toCharArray();
		for (int c = 0; c < t.length; ++c)
			t[c] ^= (c % 5) == 0? 'M':
					(c % 5) == 1? ' ':
					(c % 5) == 2? '\u0013':
					(c % 5) == 3? ')':
					'6';
		scaleProperty = new String(t).intern();
	}

	private static final String scaleProperty;

	private final ScaledIcon icon;

	private ScaleListener(ScaledIcon icon)
	{
		this.icon = icon;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();
		// A matching event whose new value is not a Double throws ClassCastException.
		if (scaleProperty.equals(propertyName))
			icon.setScale(((Double)(event.getNewValue())).doubleValue());
	}

	ScaleListener(ScaledIcon icon, ScaleListenerAccess access)
	{
		this(icon);
	}
}
