/*
 * Lazily creates and caches a single AboutDialog, owned by the IDE main window, and a single
 * AboutPanel; later calls return the cached instances.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import oracle.ide.Ide;

public class ComponentRegistry
{
  public static AboutDialog getDialog() {
    // The dialog is built on the first request, so Ide.getMainWindow must already return the main
    // window by then.
    if (dialog == null)
      dialog = new AboutDialog(Ide.getMainWindow());
    return dialog;
  }
  
  public static AboutPanel getPanel() {
    if (panel == null)
      panel = new AboutPanel();
    return panel;
  }
  
  private static AboutDialog dialog = null;
  private static AboutPanel panel = null;
}
