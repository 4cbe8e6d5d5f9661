/*
 * Switches the diagram view between a busy state and a ready state, chosen by the visible flag.
 * What it hides or restores depends on the command kind. The busy state sets a wait cursor and
 * shows the loading label and panel. The ready state hides them and restores the default cursor.
 * Before each switch, the command's ordinal is mapped through CommandTypeOrdinals.ordinals, so
 * cases 1 to 4 are values from that table, not raw ordinals. The class touches Swing components,
 * so it belongs on the event dispatch thread.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

import java.awt.Cursor;

public final class ViewStateUpdater implements Runnable {
    /**
     * True enters the busy state and false leaves it. A false run for a command reverses a true
     * run for the same command.
     */
    private final boolean visible;
    final DiagramOwner owner;
    private final CommandType command;

    public ViewStateUpdater(final DiagramOwner owner, final boolean visible, final CommandType command) {
        this.owner = owner;
        this.command = command;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (this.visible) {
            final Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            DiagramOwner.getScrollPane(this.owner).setCursor(cursor);
            DiagramOwner.getLoadingLabel(this.owner).setVisible(true);
            DiagramOwner.getLoadingPanel(this.owner).setVisible(true);
            // Mapped values 1 to 3 remove the diagram from view. Value 4 disables the tool panel
            // and hides the loading panel again, leaving only the label. Any other value only
            // disables the tool panel.
            switch (CommandTypeOrdinals.ordinals[this.command.ordinal()]) {
                case 1:
                case 2:
                case 3:
                    DiagramOwner.getDiagramPanel(this.owner).setVisible(false);
                    // Detaching the scene view here is what lets the ready branch reattach it with
                    // setViewportView.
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
        // Mirrors the busy switch. Values 1 to 3 reattach the scene view before showing the
        // diagram panel, and the default case also revalidates the tool panel.
        switch (CommandTypeOrdinals.ordinals[this.command.ordinal()]) {
            case 1:
            case 2:
            case 3:
                DiagramOwner.getScrollPane(this.owner).setViewportView(DiagramOwner.getSceneView(this.owner));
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
        // The default cursor is restored last, so it returns only after every component has been
        // updated.
        final Cursor cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        DiagramOwner.getScrollPane(this.owner).setCursor(cursor);
    }
}
