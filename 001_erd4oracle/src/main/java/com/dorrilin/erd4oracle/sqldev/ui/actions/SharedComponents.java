/*
 * Creates and caches one AboutDialog and one AboutPanel on first request, then returns the same
 * objects on later calls. The getters check for null without any locking.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.AboutDialog;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutPanel;

import oracle.ide.Ide;

public class SharedComponents {

    private static AboutDialog sharedWindow;
    private static AboutPanel sharedPanel;

    static {
        sharedWindow = null;
        sharedPanel = null;
    }

    public static AboutDialog getSharedWindow() {
        if (SharedComponents.sharedWindow == null) {
            // The parent is the IDE main window at the time of the first call. Later calls reuse
            // this dialog.
            SharedComponents.sharedWindow = new AboutDialog(Ide.getMainWindow());
        }
        return SharedComponents.sharedWindow;
    }

    public static AboutPanel getSharedPanel() {
        if (SharedComponents.sharedPanel == null) {
            SharedComponents.sharedPanel = new AboutPanel();
        }
        return SharedComponents.sharedPanel;
    }
}
