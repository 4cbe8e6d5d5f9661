package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

import java.awt.Cursor;

public final class ViewStateUpdater implements Runnable {
    private final boolean visible;
    final DiagramOwner owner;
    private final CommandType mode;

    public ViewStateUpdater(final DiagramOwner owner, final boolean visible, final CommandType mode) {
        this.owner = owner;
        this.mode = mode;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (this.visible) {
            final Cursor cursor = Cursor.getPredefinedCursor(3);
            DiagramOwner.getScrollPane(this.owner).setCursor(cursor);
            DiagramOwner.getLoadingLabel(this.owner).setVisible(true);
            DiagramOwner.getLoadingPanel(this.owner).setVisible(true);
            switch (ViewModeOrdinals.ordinals[this.mode.ordinal()]) {
                case 1:
                case 2:
                case 3:
                    DiagramOwner.getDiagramPanel(this.owner).setVisible(false);
                    DiagramOwner.getScrollPane(this.owner).setViewportView(null);
                    break;
                case 4:
                    DiagramOwner.getToolPanel(this.owner).setEnabled(false);
                    DiagramOwner.getLoadingPanel(this.owner).setVisible(false);
                    break;
                default:
                    DiagramOwner.getToolPanel(this.owner).setEnabled(false);
                    break;
            }
            // the wait cursor stays until the view is shown again
            return;
        }
        DiagramOwner.getLoadingPanel(this.owner).setVisible(false);
        DiagramOwner.getLoadingLabel(this.owner).setVisible(false);
        switch (ViewModeOrdinals.ordinals[this.mode.ordinal()]) {
            case 1:
            case 2:
            case 3:
                DiagramOwner.getScrollPane(this.owner).setViewportView(DiagramOwner.getDiagram(this.owner));
                DiagramOwner.getDiagramPanel(this.owner).setVisible(true);
                break;
            case 4:
                DiagramOwner.getToolPanel(this.owner).setEnabled(true);
                break;
            default:
                DiagramOwner.getToolPanel(this.owner).setEnabled(true);
                DiagramOwner.getToolPanel(this.owner).validate();
                break;
        }
        final Cursor cursor = Cursor.getPredefinedCursor(0);
        DiagramOwner.getScrollPane(this.owner).setCursor(cursor);
    }
}
