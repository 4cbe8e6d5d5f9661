/*
 * A dockable IDE window that hosts a TaskPanel. The panel is created on the first getGUI call and
 * reused afterward. The title and tab name both return entry 0 of a three-entry static table. The
 * tab icon is loaded through Resources using entry 2. Entries 1 and 0 together form the ViewId
 * that showDockable uses to find the window in the DockStation. showDockable shows and activates
 * the window only when it is found and currently hidden.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JComponent;

import oracle.ide.Context;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableWindow;
import oracle.ide.layout.ViewId;
import oracle.ide.view.View;

import com.dorrilin.erd4oracle.sqldev.Resources;

public class DockWindow extends DockableWindow {

  private JComponent component;
  private static final String[] strings;

  /**
   * Builds a new IDE context for every event, with this window set as its view.
   */
  public Context getContext(EventObject event) {
    Context context = Context.newIdeContext(this, event);
    context.setView(this);
    return context;
  }

  public DockWindow(View view, String id) {
    super(view, id);
  }

  public String getTitleName() {
    // The title and tab name return the raw table entry, whereas the icon goes through Resources.
    return strings[0];
  }

  public String getTabName() {
    return strings[0];
  }

  @Override
  public void activate() {
    super.activate();
  }

  public Component getGUI() {
    if (this.component == null) {
      this.component = new TaskPanel();
    }
    return this.component;
  }

  public Icon getTabIcon() {
    return Resources.getIcon(strings[2]);
  }

  public static void showDockable() {
    DockStation dockStation = DockStation.getDockStation();
    // getDockable returns null when nothing is registered under this ViewId, and the method then
    // does nothing.
    Dockable dockable = dockStation.getDockable(new ViewId(strings[1], strings[0]));

    if (dockable != null) {
      dockStation = DockStation.getDockStation();

      // An already visible dockable is neither re-shown nor activated.
      if (!dockStation.isDockableVisible(dockable)) {
        dockStation.setDockableVisible(dockable, true);
        dockStation.activateDockable(dockable);
      }
    }
  }

  // Decodes the obfuscated string table.
  static {
    // Uses the same three-slot fill order as the other tables, 0 then 1 then 2, but with its own
    // five XOR keys per position.
    String[] result = new String[3];
    String[] target = result;
    int slot = 0;
    String encoded = "";
    int next = -1;
    outer:
    while (true) {
      int current = next;
      char[] chars = encoded.toCharArray();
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
                key = 27;
                break;
              case 1:
                key = 14;
                break;
              case 2:
                key = 98;
                break;
              case 3:
                key = 78;
                break;
              default:
                key = 90;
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
          switch (current) {
            case 0:
              target[slot] = decoded;
              target = result;
              slot = 2;
              encoded = "";
              next = 1;
              continue outer;
            case 1:
              target[slot] = decoded;
              strings = result;
              break outer;
            default:
              target[slot] = decoded;
              target = result;
              slot = 1;
              encoded = "";
              next = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }
}
