/*
 * Describes a property-sheet entry for a Font-valued setting. The constructor sets its name from a
 * stored text table, looks up its category, display name and description in Messages using that
 * table, and sets the value type to Font.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.DefaultProperty;
import com.dorrilin.erd4oracle.Messages;

import java.awt.Font;

public class FontProperty extends DefaultProperty {

  /**
   * Decoded once, when the class loads. Entry 0 is used directly as the property name, and entries
   * 1 to 3 are passed to Messages as lookup keys.
   */
  private static final String[] STRINGS = {
      decode(""), decode(""), decode(""), decode("")
  };

  /**
   * Reverses the XOR encoding of a stored text.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key is picked by index modulo 5, so the five values repeat every five characters.
      // XORing again with the same key gives back the stored character, and intern() makes equal
      // results share one String instance.
      switch (index % 5) {
        case 0:
          key = 95;
          break;
        case 1:
          key = 70;
          break;
        case 2:
          key = 71;
          break;
        case 3:
          key = 104;
          break;
        default:
          key = 26;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

  public FontProperty() {
    super();
    setName(STRINGS[0]);
    setCategory(Messages.getMessage(STRINGS[3]));
    setDisplayName(Messages.getMessage(STRINGS[1]));
    setShortDescription(Messages.getMessage(STRINGS[2]));
    setType(Font.class);
  }
}
