/*
 * Root object for a saved diagram, gathering display settings, scene properties, lists of tables,
 * FK widgets and notes, the zoom factor and the divider position. Once installObserver is called
 * it observes its three settings objects and forwards each of their changes to its own observers.
 * Its list, zoom and divider setters notify those observers as well. The scene reference and
 * loading flag are transient and supplied from outside through setScene and setSceneLoading; save
 * needs a scene to have been set.
 */
package com.dorrilin.erd4oracle.persistence;

import com.dorrilin.erd4oracle.ERDScene;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * For persistence of stored diagrams.
 * 
 */
@SuppressWarnings("serial")
public class ERDSaveObject extends Observable implements Observer {

    private static final long serialVersionUID = 100L;

    private TableDisplayLevel tableDisplayLevel;
    private RelationshipDisplayLevel relationshipDisplayLevel;
    private ERDSceneProperties sceneProperties;

    private ArrayList tables;
    private ArrayList fkWidgets;
    private ArrayList notes;

    private double zoomFactor;
    private int verticalDividerLocation;
    private transient ERDScene scene;
    private transient boolean sceneLoading;

    /**
     * Defaults: zoom 1.0, meaning unscaled, divider at 200, not loading.
     */
    private void initDefaults() {
        zoomFactor = 1.0;
        verticalDividerLocation = 200;
        sceneLoading = false;
    }

    public ERDSaveObject() {
        initDefaults();

        // These settings objects are created here but not observed until installObserver runs, so
        // changes made before that call reach no observer of this object.
        tableDisplayLevel = new TableDisplayLevel();
        relationshipDisplayLevel = new RelationshipDisplayLevel();
        sceneProperties = new ERDSceneProperties();
    }

    public void setTableDisplayLevel(TableDisplayLevel value) {
        tableDisplayLevel = value;
    }

    public TableDisplayLevel getTableDisplayLevel() {
        return tableDisplayLevel;
    }

    public void setRelationshipDisplayLevel(RelationshipDisplayLevel value) {
        relationshipDisplayLevel = value;
    }

    public RelationshipDisplayLevel getRelationshipDisplayLevel() {
        return relationshipDisplayLevel;
    }

    /**
     * Replacing a settings object through its setter afterwards leaves the new one unobserved
     * until this is called again; repeated calls add no duplicates, because Observable ignores an
     * observer already registered.
     */
    public void installObserver() {
        tableDisplayLevel.addObserver(this);
        relationshipDisplayLevel.addObserver(this);
        sceneProperties.addObserver(this);
    }

    /**
     * Lets callers force a notification to this object's observers without any settings change.
     */
    public void update() {
        update(this, this);
    }

    public void update(Observable o, Object arg) {
        // setChanged must come first, since notifyObservers does nothing unless the changed flag
        // is set; the arg is dropped, so observers receive null.
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Unlike the list, zoom and divider setters, replacing a settings object notifies no one.
     */
    public void setSceneProperties(ERDSceneProperties value) {
        sceneProperties = value;
    }

    public ERDSceneProperties getSceneProperties() {
        return sceneProperties;
    }

    public void setTables(ArrayList value) {
        tables = value;

        this.setChanged();
        this.notifyObservers();
    }

    public ArrayList getTables() {
        return tables;
    }

    public void setFKWidget(ArrayList value) {
        fkWidgets = value;

        this.setChanged();
        this.notifyObservers();
    }

    public ArrayList getFKWidget() {
        return fkWidgets;
    }

    public void save() {
        // Throws NullPointerException if setScene has not been called.
        scene.saveState();
    }

    public void setScene(ERDScene scene) {
        this.scene = scene;
    }

    public void setZoomFactor(double value) {
        zoomFactor = value;

        this.setChanged();
        this.notifyObservers();
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    public void setSceneLoading(boolean sceneLoading) {
        this.sceneLoading = sceneLoading;
    }

    public boolean isSceneLoading() {
        return sceneLoading;
    }

    public void setNotes(ArrayList value) {
        notes = value;

        this.setChanged();
        this.notifyObservers();
    }

    public ArrayList getNotes() {
        // A fresh empty list is returned when none was set, so anything added to it is not stored
        // here.
        if (notes == null)
            return new ArrayList();
        return notes;
    }

    public void setVerticalDividerLocation(int value) {
        verticalDividerLocation = value;
        this.setChanged();;
        this.notifyObservers();
    }

    public int getVerticalDividerLocation() {
        return verticalDividerLocation;
    }
}
