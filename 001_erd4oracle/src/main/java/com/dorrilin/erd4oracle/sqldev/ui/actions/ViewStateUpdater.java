package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.Cursor;

public final class ViewStateUpdater implements Runnable {
    private final boolean visible;
    final DiagramView owner;
    private final SyncState mode;

    public ViewStateUpdater(final DiagramView owner, final boolean visible, final SyncState mode) {
        this.owner = owner;
        this.mode = mode;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (this.visible) {
            final Cursor cursor = Cursor.getPredefinedCursor(3);
            DiagramView.getScrollPane(this.owner).setCursor(cursor);
            DiagramView.getLoadingLabel(this.owner).setVisible(true);
            DiagramView.getLoadingPanel(this.owner).setVisible(true);
            switch (ModeLookup.ordinals[this.mode.ordinal()]) {
                case 1:
                case 2:
                case 3:
                    DiagramView.getDiagramPanel(this.owner).setVisible(false);
                    DiagramView.getScrollPane(this.owner).setViewportView(null);
                    break;
                case 4:
                    DiagramView.getToolPanel(this.owner).setEnabled(false);
                    DiagramView.getLoadingPanel(this.owner).setVisible(false);
                    break;
                default:
                    DiagramView.getToolPanel(this.owner).setEnabled(false);
                    break;
            }
            // the wait cursor stays until the view is shown again
            return;
        }
        DiagramView.getLoadingPanel(this.owner).setVisible(false);
        DiagramView.getLoadingLabel(this.owner).setVisible(false);
        switch (ModeLookup.ordinals[this.mode.ordinal()]) {
            case 1:
            case 2:
            case 3:
                DiagramView.getScrollPane(this.owner).setViewportView(DiagramView.getDiagram(this.owner));
                DiagramView.getDiagramPanel(this.owner).setVisible(true);
                break;
            case 4:
                DiagramView.getToolPanel(this.owner).setEnabled(true);
                break;
            default:
                DiagramView.getToolPanel(this.owner).setEnabled(true);
                DiagramView.getToolPanel(this.owner).validate();
                break;
        }
        final Cursor cursor = Cursor.getPredefinedCursor(0);
        DiagramView.getScrollPane(this.owner).setCursor(cursor);
    }
}
