/*
 * Property sheet entry of type Font. Its name, category, display name and short description come
 * from a static string table, and the last three are looked up through Messages. The table is
 * filled once in the static initializer, before any constructor can run, by transforming each
 * entry of a fixed array character by character.
 */
package com.dorrilin.erd4oracle.view;

import com.dorrilin.erd4oracle.Messages;
import com.dorrilin.erd4oracle.propertysheet.ERDProperty;

import java.awt.Font;

public class FontProperty extends ERDProperty {
    
    public FontProperty() {
        super();
        this.setName(strings[3]);
        this.setCategory(Messages.getMessage(strings[2]));
        this.setDisplayName(Messages.getMessage(strings[1]));
        this.setShortDescription(Messages.getMessage(strings[0]));
        this.setType(Font.class);
    }

    /**
     * Index 3 holds the property name, and 2, 1 and 0 hold the message keys for the category,
     * display name and description.
     */
    private static final String[] strings;

    static {
        
        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[encoded.length];
        
        // each character is XOR-ed with a key repeating every five positions
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            // The guard before the do-while keeps a zero-length entry from reading chars[0].
            if (chars.length > 0) do {
                int key;
                // Example: the character at position 12 uses the key for 12 % 5 = 2.
                switch (pos % 5) {
                    case 0:
                        key = 33;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 90;
                        break;
                    case 3:
                        key = 58;
                        break;
                    default:
                        key = 109;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            // intern() makes equal results share a single String instance.
            decoded[index] = new String(chars).intern();
        }
        
        strings = decoded;
        
    }

}
