/*
 * Shows the owner's popup menu at the mouse position. Both press and release are checked because,
 * depending on the platform, the popup trigger is flagged on either the press or the release
 * event.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {

   final DiagramOwner owner;

   PopupMouseAdapter(DiagramOwner owner) {
      this.owner = owner;
   }

   @Override
   public void mousePressed(MouseEvent e) {
      showPopup(e);
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      showPopup(e);
   }

   private void showPopup(MouseEvent e) {
      if (e.isPopupTrigger()) {
         DiagramOwner.getPopupMenu(owner).show(e.getComponent(), e.getX(), e.getY());
      }
   }
}
