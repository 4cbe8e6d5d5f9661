/*
 * On each action, asks the owner to show its page.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageActionListener implements ActionListener {
  final DiagramOwner owner;

  PageActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.showPage();
  }
}
