/*
 * Defines an ERDProperty of type Color. Its category, display name and short description come from
 * Messages lookups, while its internal name is a decoded key used as it is.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.dorrilin.erd4oracle.Messages;

import java.awt.Color;

public class ColorProperty extends ERDProperty {
    /**
     * Decoded once at class load: index 0 is the raw property name, and indexes 1 and 2 are
     * message keys for the category and the display name.
     */
    private static final String[] keys = {
        decode(""), decode(""), decode(""),
    };

    // the strings are stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;

            // The mask repeats every five characters, so position 7 uses the same mask as position
            // 2.
            switch (i % 5) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 119;
                    break;
                case 3:
                    mask = 23;
                    break;
                default:
                    mask = 28;
                    break;
            }

            chars[i] = (char) (chars[i] ^ mask);
        }

        return new String(chars).intern();
    }

    public ColorProperty() {
        setCategory(Messages.getMessage(keys[1]));
        setName(keys[0]);
        setDisplayName(Messages.getMessage(keys[2]));
        // Reuses the already localized display name as the description, so it must come after
        // setDisplayName.
        setShortDescription(getDisplayName());
        setType(Color.class);
    }
}
