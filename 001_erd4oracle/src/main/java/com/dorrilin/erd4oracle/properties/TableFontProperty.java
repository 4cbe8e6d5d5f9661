/*
 * Describes a Font-typed property-sheet entry whose name and message keys come from a four-entry
 * table filled once at class load.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.DefaultProperty;
import com.dorrilin.erd4oracle.Messages;

import java.awt.Font;

public class TableFontProperty extends DefaultProperty {
	private static final String[] strings;
    static {
        // Filled once and shared by every instance.
        String[] decoded = new String[4];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        strings = decoded;
    }

    // Reverses the XOR obfuscation of the string constants
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            // Each character is XORed with one of five values picked by index modulo 5, so indices
            // 0 and 5 share a value.
            switch (i % 5) {
                case 0:
                    ch ^= 125;
                    break;
                case 1:
                    ch ^= 45;
                    break;
                case 2:
                    ch ^= 92;
                    break;
                case 3:
                    ch ^= 79;
                    break;
                default:
                    ch ^= 85;
                    break;
            }
            chars[i] = ch;
        }
        return new String(chars).intern();
    }

	public TableFontProperty() {
        // Index 0 is used directly as the name; indices 1 to 3 are lookup keys passed to
        // Messages.getMessage.
        setName(strings[0]);
        setCategory(Messages.getMessage(strings[2]));
        setDisplayName(Messages.getMessage(strings[1]));
        setShortDescription(Messages.getMessage(strings[3]));
        setType(Font.class);

	}
}
