/*
 * Supplies a single, lazily created dock window to the IDE docking system. getDockable answers
 * only for the view id whose name equals the first entry of a string table built at class load.
 * install docks that same window at position 0. Both paths go through getDockableView, so the
 * window is built once, titled with the second table entry, and then reused. While
 * DiagramOwner.controlFlag is nonzero, no window is created and the field is returned as it
 * stands.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;

/**
 * Factory class which creates the dockable view window
 */
public class ViewDockableFactory implements DockableFactory {
  /**
   * Cached window. It stays null until getDockableView first runs while controlFlag is zero.
   */
  private DockWindow dockable;

  /**
   * @see oracle.ide.docking.DockableFactory#getDockable(oracle.ide.layout.ViewId)
   */
  @Override
  public Dockable getDockable(ViewId id) {
    String name = id.getName();
    // Names are compared exactly. Any other view name yields null.
    if (name.equals(strings[0])) {
      return getDockableView();
    }
    return null;

  }

  /**
   * Dock the view into the IDE frame
   */
  public void install() {
    DockingParam dockParam = new DockingParam();
    // Position 0 is passed unchanged to the dock station along with the cached view.
    dockParam.setPosition(0);
    DockStation.getDockStation().dock(getDockableView(), dockParam);

  }

  private DockWindow getDockableView() {
    // A nonzero controlFlag skips creation and returns the field, which is null if no window was
    // built earlier.
    if (DiagramOwner.controlFlag != 0)
      return dockable;
    // The first call with controlFlag zero builds the window, and later calls return the same
    // instance.
    if (dockable == null)
      dockable = new DockWindow(null, strings[1]);
    return dockable;
  }

  private static final String[] strings;

  static {
    // Decodes the string table when the class is loaded
    String[] table = new String[2];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int next = -1;
    // Two outer passes fill the table. The start state -1 stores slot 0 and moves to slot 1 with
    // state 0. State 0 stores slot 1, publishes the table and breaks out.
    decode: while (true) {
      int state = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int checking;
      // A one-char buffer enters the transform step first. Other lengths start at the limit check.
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
            // The key is chosen by position modulo 5, so the same five keys repeat every five
            // chars. XOR with an equal key restores the original.
            switch (pos % 5) {
              case 0:
                key = 68;
                break;
              case 1:
                key = 27;
                break;
              case 2:
                key = 13;
                break;
              case 3:
                key = 2;
                break;
              default:
                key = 52;
                break;
            }
            current[index] = (char) (ch ^ key);
            pos++;
            // A nonzero limit ends the inner pass after one char and returns to the limit <= pos
            // check.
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
          // Interning lets equal strings share one instance.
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
