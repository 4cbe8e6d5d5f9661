/*
 * Describes a table or view that another diagram object refers to, identified by its fully
 * qualified name. It can be checked against an ERModel for existence, and it carries drawing state
 * for the line to it: a line colour and a list of control points.
 */
package com.dorrilin.erd4oracle.model;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

public class ERReferencedObject extends ERNamedObject implements Serializable{

	private static final long serialVersionUID = 100;

	private SupportedObjectTypes objType;

	public void setObjType(SupportedObjectTypes objType){ this.objType = objType; }
	public SupportedObjectTypes getObjType(){ return this.objType; }

	/**
	 * Hashes only the fully qualified name, so two references to the same name hash alike.
	 */
	public int hashCode(){ return getFullyQualifiedName().hashCode(); }
	public boolean equals(Object object){
		// Any non-null object whose hash code matches counts as equal. For another
		// ERReferencedObject, that means a matching hash of the fully qualified name.
		return object != null && this.hashCode() == object.hashCode();
	}

	// the referenced table or view exists in the model and is not dirty
	public boolean isReferencedObjectExists(ERModel model){
		boolean exists = false;
		// objType must be set first, because switching on a null enum throws NullPointerException.
		// Enum values other than TABLE and VIEW leave the result false.
		switch(this.objType){
			case TABLE:
				ERTable table = model.getTable(this.getFullyQualifiedName());
				exists = table != null && !table.isDirty();
				break;
			case VIEW:
				ERView view = model.getView(this.getFullyQualifiedName());
				exists = view != null && !view.isDirty();
				break;
		}
		return exists;
	}

	private Color currentLineColor;
	
	public void setCurrentLineColor(Color lineColor){ this.currentLineColor = lineColor; }
	public Color getCurrentLineColor(){ return this.currentLineColor; }
	
	private ArrayList controlPointLocations;

	public void setControlPointLocations(ArrayList controlPointLocations){ this.controlPointLocations = controlPointLocations; }
	public ArrayList getControlPointLocations(){ return this.controlPointLocations; }
	
}
