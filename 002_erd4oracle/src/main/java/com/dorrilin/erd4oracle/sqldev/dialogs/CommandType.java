package com.dorrilin.erd4oracle.sqldev.dialogs;

/**
 * The long-running commands of the diagram editor.
 */
public enum CommandType {
    ADD_OBJECT, SYNC_OBJECT, CUT_OBJECTS, REMOVE_SELECTED_OBJECTS, PASTE_OBJECTS, EXPORT_AS_IMAGE,
    AUTO_LAYOUT_SCENE, SELECT_ALL_OBJECTS, FIT_TO_VIEW
}
