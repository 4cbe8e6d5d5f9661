/*
 * Builds a modal, fixed-size dialog that shows an AboutPanel above a button bar holding one button
 * wired to CloseDialogListener. The title, button text, icon and the bar's layout constraint all
 * come from the static strings table, mostly through Resources. The constructor runs buildUi and
 * passes any exception to ErrorReporter, so a failed build still leaves a dialog object that may
 * be empty. Every setVisible call first repositions the dialog from its parent and current size,
 * which depends on pack having run in buildUi.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;

public class AboutDialog extends JDialog
{
  public AboutDialog(Frame owner)
  {
    // The static strings array is filled when the class loads, so it is ready before this super
    // call reads it; true makes the dialog modal.
    super(owner, Resources.getString(strings[3]), true);
    try {
      buildUi();
    }
    catch(Exception e) {
      ErrorReporter.report(e);
    }
  }

  private void buildUi()
  {
    Resources.initDialog(this);
    Container container = getContentPane();
    container.add(new AboutPanel());
    
    JButton okButton = new JButton();
    okButton.setText(Resources.getString(strings[2]));
    okButton.setIcon(Resources.getIcon(strings[0]));
    okButton.addActionListener(new CloseDialogListener(this));
    JPanel buttonBar = new JPanel();
    buttonBar.add(okButton);
    container.add(buttonBar, strings[1]);
    
    setResizable(false);
    // Packing last sizes the dialog to both the panel and the button bar; setVisible later reads
    // this size to place it.
    pack();
  }
  
  @Override
  public void setVisible(boolean value) {
    // The location is recomputed on every call, for hiding as well as showing, using the owner
    // returned by getParent.
    Point pt = Resources.computeLocation(getParent(), getWidth() , getHeight());
    setLocation(pt);
    super.setVisible(value);
  }
  
  private static final String[] strings = {
    decode(""), decode(""), decode(""), decode("")
  };

  // The strings are stored XOR-scrambled and unscrambled once when the class loads.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // The key depends only on the index modulo 5, so positions 0, 5 and 10 share one key; applying
    // the same XOR again restores the input.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 39; break;
        case 1: key = 61; break;
        case 2: key = 21; break;
        case 3: key = 2; break;
        default: key = 23; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
