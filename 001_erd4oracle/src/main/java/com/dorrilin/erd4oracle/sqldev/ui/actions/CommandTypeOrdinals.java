/*
 * Maps each CommandType ordinal to a case number, from AUTO_LAYOUT_SCENE as 1 to
 * REMOVE_SELECTED_OBJECTS as 4; any other constant maps to 0. Each entry has its own try, so a
 * constant absent at run time (NoSuchFieldError) skips just that entry.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

public class CommandTypeOrdinals {

    static final int[] ordinals;

    static {
        ordinals = new int[CommandType.values().length];
        try {
            ordinals[CommandType.AUTO_LAYOUT_SCENE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            ordinals[CommandType.SELECT_ALL_OBJECTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            ordinals[CommandType.FIT_TO_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            ordinals[CommandType.REMOVE_SELECTED_OBJECTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            //ignore
        }
    }
}
