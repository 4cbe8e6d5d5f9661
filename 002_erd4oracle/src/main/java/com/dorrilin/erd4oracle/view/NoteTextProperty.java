/*
 * Defines a read-only String entry for a property sheet, built directly on DefaultProperty instead
 * of ERDProperty. Its three texts come from a table decoded when the class loads.
 */
package com.dorrilin.erd4oracle.view;

import com.l2fprod.common.propertysheet.DefaultProperty;

import com.dorrilin.erd4oracle.Messages;

public class NoteTextProperty extends DefaultProperty {
	private static final String[] strings = {decode(""), decode(""), decode("")};

	/**
	 * Reverses the XOR encoding of the string table.
	 * 
	 * @param encoded Encoded string
	 * @return Decoded string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// The key cycles through five values by index. For example, index 9 gives 9 % 5 = 4, which
		// falls to the default branch and key 47.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 30;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 31;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 47;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public NoteTextProperty() {
		super();
		this.setName(strings[0]);
		this.setCategory(Messages.getMessage(strings[2]));
		this.setDisplayName(Messages.getMessage(strings[1]));
		// Slot 1 serves as both the display-name key and the description key, so both show the
		// same message text.
		this.setShortDescription(Messages.getMessage(strings[1]));
		this.setType(String.class);
		// Marking the property not editable keeps a property sheet from offering an editor for
		// this entry.
		this.setEditable(false);
	}

}
