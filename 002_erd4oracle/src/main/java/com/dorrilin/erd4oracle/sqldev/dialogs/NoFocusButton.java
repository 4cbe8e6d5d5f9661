/*
 * A JButton that never takes keyboard focus. Every constructor turns off focus requests from mouse
 * clicks, and isFocusable always returns false, so neither clicking nor keyboard traversal moves
 * focus onto it.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class NoFocusButton extends JButton
{
  public NoFocusButton() {
    super();
    setRequestFocusEnabled(false);
  }
  
  public NoFocusButton(Action a) {
    super(a);
    setRequestFocusEnabled(false);
  }
  
  public NoFocusButton(Icon icon) {
    super(icon);
    setRequestFocusEnabled(false);
  }
  
  public NoFocusButton(String text) {
    super(text);
    setRequestFocusEnabled(false);
  }
  
  public NoFocusButton(String text, Icon icon) {
    super(text, icon);
    setRequestFocusEnabled(false);
  }
  
  /**
   * This override also removes the button from focus traversal, which setRequestFocusEnabled alone
   * does not do.
   */
  public boolean isFocusable() {
    return false;
  }
}
