/*
 * File-chooser filter for the preferences panel. It lists directories, and it admits a regular
 * file only when the whole file name equals the first entry of a string table built at class load.
 * Its description is a resource lookup on the second entry. Both methods read that static table,
 * and class initialization always finishes before any instance can exist.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import com.dorrilin.erd4oracle.ConstructorTag;
import com.dorrilin.erd4oracle.sqldev.Resources;

class FileNameFilter extends FileFilter {
  final PreferencesPanel owner;

  private FileNameFilter(PreferencesPanel owner) {
    this.owner = owner;
  }

  /**
   * The ConstructorTag argument is not read. This constructor only delegates to the private one.
   */
  FileNameFilter(PreferencesPanel owner, ConstructorTag access) {
    this(owner);
  }

  @Override
  public boolean accept(File f) {
    // A nonzero DiagramOwner.controlFlag, shared across classes, narrows the filter to
    // directories, so no file can be chosen.
    if (DiagramOwner.controlFlag != 0)
      return f.isDirectory();

    if (f.isDirectory())
      return true;

    // compareTo returns 0 only on an exact, case-sensitive match, so a name that differs only in
    // letter case is rejected.
    return f.getName().compareTo(strings[0]) == 0;
  }

  @Override
  public String getDescription() {
    // The table entry is a resource key and not display text. Resources.getString turns it into
    // the description.
    return Resources.getString(strings[1]);
  }

  private static final String[] strings;

  static {
    // Decodes the string table when the class is loaded
    String[] table = new String[2];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int next = -1;
    // Each outer pass builds one entry. The start state -1 fills slot 0, then sets slot 1 and
    // state 0. State 0 fills slot 1, publishes the table and leaves the loop.
    decode: while (true) {
      int state = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int checking;
      // A one-char buffer goes straight to the transform step. Longer buffers begin at the end
      // check, which sends control back to the transform while pos is below limit.
      if (length == 1) {
        checking = 0;
      } else {
        checking = 1;
      }
      while (true) {
        if (checking == 0) {
          char[] current = buffer;
          int index = pos;
          while (true) {
            char ch = current[index];
            int key;
            // The key for each char is picked by its position modulo 5, so the five keys repeat in
            // a cycle. XOR with the same key twice gives back the original char.
            switch (pos % 5) {
              case 0:
                key = 96;
                break;
              case 1:
                key = 118;
                break;
              case 2:
                key = 110;
                break;
              case 3:
                key = 52;
                break;
              default:
                key = 73;
                break;
            }
            current[index] = (char) (ch ^ key);
            pos++;
            // With a nonzero limit, each inner pass handles exactly one char before the end check
            // runs.
            if (limit != 0) {
              break;
            }
            current = buffer;
            index = limit;
          }
          checking = 1;
          continue;
        }
        if (limit <= pos) {
          String value = new String(buffer).intern();
          switch (state) {
            case 0:
              target[slot] = value;
              strings = table;
              break decode;
            default:
              target[slot] = value;
              target = table;
              slot = 1;
              encoded = "";
              next = 0;
              continue decode;
          }
        }
        checking = 0;
      }
    }
  }

}
