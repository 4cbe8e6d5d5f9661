package com.dorrilin.erd4oracle.sqldev.ui.actions;

import oracle.ide.Ide;

public class SharedComponents {

    private static MainDialog sharedWindow;
    private static SharedPanel sharedPanel;

    static {
        sharedWindow = null;
        sharedPanel = null;
    }

    public static MainDialog getSharedWindow() {
        if (SharedComponents.sharedWindow == null) {
            SharedComponents.sharedWindow = new MainDialog(Ide.getMainWindow());
        }
        return SharedComponents.sharedWindow;
    }

    public static SharedPanel getSharedPanel() {
        if (SharedComponents.sharedPanel == null) {
            SharedComponents.sharedPanel = new SharedPanel();
        }
        return SharedComponents.sharedPanel;
    }
}
