package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

public class FontSizeChangeAction extends StyledEditorKit.FontSizeAction {

    final EditController owner;
    private String name;

    public FontSizeChangeAction(final EditController owner, final String name) {
        super(name, 14);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        new StyledEditorKit.FontSizeAction(this.name, EditController.getFontSize(this.owner)).actionPerformed(actionEvent);
    }
}
