package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JComponent;

/**
 * A ComponentListener which disables the registered components while the tracked component is visible
 * and restores their remembered enabled state when it is hidden.
 */
@SuppressWarnings("unchecked")
public class VisibilityEnabler implements ComponentListener {
    private Hashtable enabledStates = new Hashtable();
    private boolean visible;
    
    /**
     * Create a VisibilityEnabler, tracking visibility changes on trackedComponent.
     */
    public VisibilityEnabler(JComponent trackedComponent) {
        trackedComponent.addComponentListener(this);
        visible = trackedComponent.isVisible();
    }
    
    /**
     * Track the specified component's enabled state.
     */
    public void addComponent(JComponent component) {
        enabledStates.put(component, component.isEnabled());
    }
    
    /**
     * Stop tracking the specified component.
     */
    public void removeComponent(JComponent component) {
        enabledStates.remove(component);
    }
    
    public void setTrackedEnabled(JComponent component, boolean enabled) {    
        if (enabledStates.get(component) != null) {
            enabledStates.put(component, enabled);
        }
        // While the tracked component is visible the new state is only remembered.
        if (!visible) {    
            component.setEnabled(enabled);
        }
    }
    
    @Override
    public void componentShown(ComponentEvent e) {
        visible = true;
        for (JComponent componentToDisable : (Set<JComponent>)enabledStates.keySet()) {
            componentToDisable.setEnabled(false);        
        }    
    }
    
    @Override
    public void componentHidden(ComponentEvent e) {        
        visible = false;
        for (JComponent componentToRestore : (Set<JComponent>)enabledStates.keySet()) {
            componentToRestore.setEnabled((Boolean)enabledStates.get(componentToRestore));
        }
    }
    
    @Override
    public void componentResized(ComponentEvent e) {
        // Do nothing
    }
  
    @Override
    public void componentMoved(ComponentEvent e) {
        // Do nothing
    }
}
