/*
 * Defines a Color-typed property-sheet entry with four texts from a string table decoded at class
 * load. The name is used as stored, and the category, display name and description are message
 * keys looked up through Messages.
 */
package com.dorrilin.erd4oracle.view;

import java.awt.Color;

import com.dorrilin.erd4oracle.Messages;
import com.dorrilin.erd4oracle.propertysheet.ERDProperty;

public class BorderColorProperty extends ERDProperty {
	private static final String[] strings = {decode(""), decode(""), decode(""), decode("")};

	/**
	 * Reverses the XOR encoding of the string table.
	 * 
	 * @param encoded Encoded string
	 * @return Decoded string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// This class uses the same five-step key cycle with its own values. For example, index 6
		// gives 6 % 5 = 1, so its key is 49.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 82;
					break;
				default:
					key = 112;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public BorderColorProperty() {
		super();
		// The slots are read out of order here: slot 1 is the raw name, slot 0 is the display-name
		// key and slot 3 is the category key.
		this.setName(strings[1]);
		this.setCategory(Messages.getMessage(strings[3]));
		this.setDisplayName(Messages.getMessage(strings[0]));
		this.setShortDescription(Messages.getMessage(strings[2]));
		this.setType(Color.class);
	}

}
