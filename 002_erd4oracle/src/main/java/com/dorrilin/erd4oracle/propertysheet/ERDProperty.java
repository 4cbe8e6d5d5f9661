/*
 * Extends the property sheet library's DefaultProperty with a factory that maps a property name
 * onto one of five concrete property subclasses. The names it matches are decoded from a key table
 * when the class loads.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.dorrilin.erd4oracle.view.BorderColorProperty;
import com.dorrilin.erd4oracle.view.FontProperty;
import com.dorrilin.erd4oracle.view.PinnedProperty;
import com.l2fprod.common.propertysheet.DefaultProperty;

/**
 * Subclass of DefaultProperty with factory
 *
 */
public class ERDProperty extends DefaultProperty {
    // keys for properties
    private static final String[] keys = {
        decode(""), decode(""), decode(""), decode(""),
        decode(""), 
    };

    // the strings are stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;

            // Each character is XORed with one of five masks chosen by its position modulo 5; the
            // result is interned.
            switch (i % 5) {
                case 0:
                    mask = 16;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 78;
                    break;
                default:
                    mask = 65;
                    break;
            }

            chars[i] = (char) (chars[i] ^ mask);
        }

        return new String(chars).intern();
    }
    
    // factory
    public static ERDProperty create(String id) {
        // Tests keys in the order 4, 2, 3, 1, 0 and the first match wins, so a name equal to two
        // keys gets the earlier class. The id must not be null, because equals is called on it.
        if (id.equals(keys[4])) {
            return new ColorProperty();
        } else if (id.equals(keys[2])) {
            return new BorderColorProperty();
        } else if (id.equals(keys[3])) {
            return new FontProperty();
        } else if (id.equals(keys[1])) {
            // Fully qualified because the view package has its own ColorProperty, distinct from
            // the one in this package.
            return new com.dorrilin.erd4oracle.view.ColorProperty();
        } else if (id.equals(keys[0])) {
            return new PinnedProperty();
        }
        
        // Unrecognized names give null; registerProvider in SceneStyleProperties skips those.
        return null;
    }
}
