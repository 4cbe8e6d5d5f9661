/*
 * Supplies an About-box page for the IDE. A static initializer builds the page's name key once,
 * when the class loads. The constructor then looks up the displayed name for that key through
 * Resources.getText and installs the panel from ComponentRegistry.getPanel() as the page's
 * content.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import oracle.ide.help.AboutBoxPage;

import com.dorrilin.erd4oracle.sqldev.Resources;

public class AboutPage extends AboutBoxPage {
  private static final String text;

  // Decodes the obfuscated page name.
  static {
    // Each character is XORed with a key chosen by its position modulo 5, so positions 0, 5 and 10
    // share one key. The state variable alternates between decoding a single character and
    // checking whether index has reached the length. A one-character string starts directly in the
    // decoding state.
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    int limit = length;
    char[] buffer = chars;
    int state;
    if (length == 1) {
      state = 0;
    } else {
      state = 1;
    }
    while (true) {
      if (state == 0) {
        char[] work = buffer;
        int pos = index;
        while (true) {
          char c = work[pos];
          int key;
          switch (index % 5) {
            case 0:
              key = 42;
              break;
            case 1:
              key = 99;
              break;
            case 2:
              key = 122;
              break;
            case 3:
              key = 124;
              break;
            default:
              key = 114;
              break;
          }
          work[pos] = (char) (c ^ key);
          index++;
          if (limit != 0) {
            break;
          }
          work = buffer;
          pos = limit;
        }
        state = 1;
        continue;
      }
      if (limit <= index) {
        String decoded = new String(buffer).intern();
        text = decoded;
        break;
      }
      state = 0;
    }
  }

  public AboutPage() {
    super();
    setName(Resources.getText(text));
    setComponent(ComponentRegistry.getPanel());
  }

  protected void populate() {}
}
