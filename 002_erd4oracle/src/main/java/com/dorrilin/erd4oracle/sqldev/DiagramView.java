/*
 * IDE editor for a diagram file; its component is the DiagramOwner that open builds and shows.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.awt.Component;

import oracle.ide.controller.Controller;
import oracle.ide.editor.Editor;

/**
 * The editor the IDE opens on a diagram file.
 */
public class DiagramView extends Editor {
    private DiagramOwner owner;
    private DiagramController controller;

    public DiagramView() {
    }

    @Override
    public void open() {
        // Created here, so getGUIComponent returns null until open has run.
        owner = new DiagramOwner(this);
        owner.showDiagram();
    }

    @Override
    public Component getGUIComponent() {
        return owner;
    }

    @Override
    public Controller getController() {
        // Made on first request and reused afterwards.
        if (controller == null) {
            controller = new DiagramController(this);
        }
        return controller;
    }
}
