package com.dorrilin.erd4oracle.sqldev;

import oracle.ide.editor.EditorUtil;

/**
 * Helper class. Opens a new editor window.
 */
final class OpenEditorTask implements Runnable {
    final ERDSNode node;

    /**
     * Constructor.
     * 
     * @param node
     *            Node
     */
    OpenEditorTask(ERDSNode node) {
        super();
        this.node = node;
    }

    /**
     * open editor
     */
    @Override
    public void run() {
        EditorUtil.openDefaultEditorInFrame(this.node);
    }
}
