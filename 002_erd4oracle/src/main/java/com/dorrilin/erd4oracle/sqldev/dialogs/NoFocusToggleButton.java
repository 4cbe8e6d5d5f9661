/*
 * Every constructor matches a JToggleButton constructor and turns off request-focus. isFocusable
 * always returns false, so the button takes focus neither from mouse clicks nor from keyboard
 * traversal.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/** A toggle button that does not receive keyboard focus. */
public class NoFocusToggleButton extends JToggleButton {

  public NoFocusToggleButton() {
    setRequestFocusEnabled(false);
  }

  public NoFocusToggleButton(Action a) {
    super(a);
    setRequestFocusEnabled(false);
  }

  public NoFocusToggleButton(Icon icon) {
    super(icon);
    setRequestFocusEnabled(false);
  }

  public NoFocusToggleButton(String text) {
    super(text);
    setRequestFocusEnabled(false);
  }

  public NoFocusToggleButton(String text, Icon icon) {
    super(text, icon);
    setRequestFocusEnabled(false);
  }

  /**
   * setRequestFocusEnabled affects only focus requests made by clicks, so keyboard traversal is
   * blocked here.
   */
  @Override
  public boolean isFocusable() {
    return false;
  }
}
