/*
 * Describes one Color-typed property-sheet entry. The constructor uses one slot of a static string
 * table as the raw property name and resolves the category, display name and description through
 * Messages. The table is filled once, when the class loads, by passing each entry through decode.
 */
package com.dorrilin.erd4oracle.view;

import java.awt.Color;

import com.dorrilin.erd4oracle.Messages;
import com.dorrilin.erd4oracle.propertysheet.ERDProperty;

public class BackgroundColorProperty extends ERDProperty {
	private static final String[] strings = {decode(""), decode(""), decode(""), decode("")};

	/**
	 * Reverses the XOR encoding of the string table.
	 * 
	 * @param encoded Encoded string
	 * @return Decoded string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Each character is XORed with a key that repeats every five positions. For example, index
		// 7 gives 7 % 5 = 2, which selects key 27.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 69;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning returns the pooled instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}

	public BackgroundColorProperty() {
		super();
		this.setName(strings[0]);
		this.setCategory(Messages.getMessage(strings[3]));
		this.setDisplayName(Messages.getMessage(strings[1]));
		this.setShortDescription(Messages.getMessage(strings[2]));
		this.setType(Color.class);
	}

}
