/*
 * Base class that gives notes, tables and views a serializable pinned flag, starting false,
 * together with a static helper that builds a custom mouse cursor from an image resource. The flag
 * is a Boolean object, so null can be stored, and its value is saved as part of each subclass
 * instance.
 */
package com.dorrilin.erd4oracle.persistence;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.Serializable;

public abstract class Pinned implements Serializable, Pinable
{
    /**
     * Serializable classes in a hierarchy each carry their own version number, so this one is
     * independent of the subclasses' 100L.
     */
    private static final long serialVersionUID = 200L;

    private Boolean pinned = Boolean.FALSE;

    public void setPinned(Boolean pinned)
    {
        this.pinned = pinned;
    }

    public Boolean getPinned()
    {
        return this.pinned;
    }

    /**
     * Builds a new Cursor on every call. The image is found relative to this class through
     * getResource with stringTable[1]. The hotspot is the image's top-left corner, and
     * stringTable[0] names the cursor.
     */
    public static Cursor getCursor()
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        return toolkit.createCustomCursor(
            toolkit.getImage(Pinned.class.getResource(stringTable[1])),
            new Point(0, 0), stringTable[0]);
    }

    private static final String[] stringTable = { decode(""), decode("") };

    // Reverses the XOR scrambling applied to this class's string literals
    private static String decode(String text)
    {
        // Five-key XOR chosen by index % 5, as in the package's other decoders; stringTable is
        // filled with its results when the class loads.
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
