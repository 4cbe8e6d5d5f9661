/*
 * Supplies a key that a static initializer computes once when the class loads, then returns as the
 * same interned string on every call.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import com.dorrilin.erd4oracle.sqldev.api.KeySource;

public class KeyProvider implements KeySource {

    private static final String key;

    public String getKey() {
        return key;
    }

    static {
        // XOR-decodes the obfuscated constant
        char[] chars = "".toCharArray();
        // An array of length zero or one is decoded in place rather than into a new array.
        boolean shortText = chars.length <= 1;
        int length = chars.length;
        char[] decoded = shortText ? chars : new char[length];
        // Each character is XORed with one of five masks picked by pos % 5, so the masks repeat
        // every five characters.
        for(int pos = 0; length > pos; pos++) {
            char c = chars[pos];
            int mask;
            switch(pos % 5) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 98;
                    break;
                default:
                    mask = 42;
            }
            decoded[pos] = (char)(c ^ mask);
        }
        key = new String(decoded).intern();
    }

}
