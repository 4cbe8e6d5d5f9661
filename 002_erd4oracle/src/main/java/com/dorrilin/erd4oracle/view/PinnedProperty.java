/*
 * Defines a Boolean property-sheet entry whose name is taken as stored from a string table decoded
 * at class load. Its category, display name and description are resolved through Messages.
 */
package com.dorrilin.erd4oracle.view;

import com.dorrilin.erd4oracle.Messages;
import com.dorrilin.erd4oracle.propertysheet.ERDProperty;

public class PinnedProperty extends ERDProperty {
	private static final String[] strings = {decode(""), decode(""), decode(""), decode("")};

	/**
	 * Reverses the XOR encoding of the string table.
	 * 
	 * @param encoded Encoded string
	 * @return Decoded string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// For example, index 3 gives 3 % 5 = 3, so its key is 98, and indexes 5 and 10 restart the
		// cycle with 58.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 79;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public PinnedProperty() {
		super();
		// Slot 3 holds the raw name, while slot 0 supplies the category key.
		this.setName(strings[3]);
		this.setCategory(Messages.getMessage(strings[0]));
		this.setDisplayName(Messages.getMessage(strings[2]));
		this.setShortDescription(Messages.getMessage(strings[1]));
		this.setType(Boolean.class);
	}

}
