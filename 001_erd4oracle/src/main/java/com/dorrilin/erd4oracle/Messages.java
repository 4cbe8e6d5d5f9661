/*
 * Returns text from a resource bundle, looking keys up in upper case and falling back to the key
 * plus a fixed suffix when no entry exists. The bundle name and that suffix are stored masked and
 * are unmasked once, when the class loads, by decodeChars followed by decodeString.
 */
package com.dorrilin.erd4oracle;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private final static ResourceBundle bundle = ResourceBundle.getBundle(
				(
					decodeString(
						decodeChars(
								"")
						)
					)
				);
	private final static String missingKeySuffix =
			decodeString(
				decodeChars(
							""
						)
				);
	
	public static boolean debugMode = false;
	
	public static String getMessage(final String key) { 
		try {
			// Upper-casing makes "title" and "TITLE" find the same entry; a null key throws before
			// any lookup.
			return bundle.getString(key.toUpperCase());
		} catch (MissingResourceException e) {
			return (key + missingKeySuffix);
		}
	}
	
	// a string of a single character gets one extra mask on that character
	private static char[] decodeChars(String encodedString) {
		char[] ca = encodedString.toCharArray();
		int length;
		do {
			length = ca.length;
			// Only a one-character array is changed here; empty and longer arrays are returned as
			// they came in.
			if (length >= 2 || length == 0) {
				return ca;
			}
		} while (length == 0);
		ca[0] ^= 0x24;
		return ca;
	}
	
	private static String decodeString(char[] enccodedChars) {
		char decodeMask;
		for (int i = 0, l = enccodedChars.length; i < l; i++) {
			// The mask cycles by position mod 5 through 32, 57, 46, 121, 36, so 'A' (65) at index
			// 0 becomes 'a' (97).
			switch( i % 5 ) {
			case 1: decodeMask = 57; break;
			case 2: decodeMask = 46; break;
			case 3: decodeMask = 121; break;
			case 4: decodeMask = 36; break;	// $
			case 0:
			default: decodeMask = 32; // (space)
			}
			
			enccodedChars[i] = (char) (((int)enccodedChars[i]) ^ decodeMask);
		}
		
		return new String(enccodedChars).intern();
	}
}
