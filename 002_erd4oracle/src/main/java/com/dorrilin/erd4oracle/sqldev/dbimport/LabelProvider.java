/*
 * Supplies one fixed label through the LabelSource interface. The static initializer builds the
 * text once by XORing each character with a key taken from a five-value cycle, then interns it.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

public class LabelProvider implements com.dorrilin.erd4oracle.sqldev.common.LabelSource {

	private static final String value;
	
	// decodes the obfuscated label text
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			char key;
			// The key is chosen by index % 5, so characters 0, 5 and 10 share one key, and
			// character 7 uses the case-2 key.
			switch(index % 5) {
			case 0:
				key = 49;
				break;
			case 1:
				key = 88;
				break;
			case 2:
				key = 85;
				break;
			case 3:
				key = 51;
				break;
			default:
				key = 78;
			}

			chars[index] = (char)(chars[index] ^ key);
			++index;
		} while(index < chars.length);

		value = (new String(chars)).intern();
	}

	@Override
	public String getLabel() {
		return value;
	}
}
