/*
 * Builds, once per class load, a table indexed by CommandType ordinal that gives nine listed
 * commands the fixed numbers 1 to 9; every other constant keeps the default 0. The numbers do not
 * depend on the enum's declaration order, so reordering CommandType changes only which slot each
 * number lands in.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

 class ActionOrdinalMap {
    static final int[] ordinalMap;

    static {
            // Sized to the enum's current constant count, so every ordinal is a valid index.
            ordinalMap = new int[CommandType.values().length];
            // Each assignment has its own catch, so a constant missing from CommandType at run
            // time leaves only its own slot at 0 instead of failing class initialization.
            try {
                    ordinalMap[CommandType.ADD_OBJECT.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.SYNC_OBJECT.ordinal()] = 2;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.CUT_OBJECTS.ordinal()] = 3;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.REMOVE_SELECTED_OBJECTS.ordinal()] = 4;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.PASTE_OBJECTS.ordinal()] = 5;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.EXPORT_AS_IMAGE.ordinal()] = 6;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.AUTO_LAYOUT_SCENE.ordinal()] = 7;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.SELECT_ALL_OBJECTS.ordinal()] = 8;
            } catch (NoSuchFieldError unused) {
            }
            try {
                    ordinalMap[CommandType.FIT_TO_VIEW.ordinal()] = 9;
            } catch (NoSuchFieldError unused) {
            }
    }
}
