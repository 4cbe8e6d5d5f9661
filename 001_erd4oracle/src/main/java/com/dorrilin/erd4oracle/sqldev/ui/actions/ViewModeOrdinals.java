package com.dorrilin.erd4oracle.sqldev.ui.actions;

public class ViewModeOrdinals {

    static final int[] ordinals;

    static {
        ordinals = new int[SyncState.values().length];
        try {
            ordinals[SyncState.AUTO_LAYOUT_SCENE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            ordinals[SyncState.SELECT_ALL_OBJECTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            ordinals[SyncState.FIT_TO_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            ordinals[SyncState.REMOVE_SELECTED_OBJECTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            //ignore
        }
    }
}
