/*
 * Represents a database view in the model, with its columns, the objects it references, two
 * timestamps and a dirty flag that callers set and read. Views hash and compare equal by fully
 * qualified name but sort by plain name. getReferenceName joins the view and a referenced object
 * around a keyword, which the static initializer builds once. clearAllReferencePoints resets the
 * control points of every referenced object.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ERView extends ERNamedObject implements Serializable, Comparable, ERObject
{
	private static final long serialVersionUID = 100L;
	private boolean dirty = true;
	private ArrayList columns = new ArrayList();  // ERColumn
	private Date addedToModel = new Date();
	/**
	 * Starts as the same Date instance as addedToModel, until either setter replaces one of them.
	 */
	private Date lastSync = addedToModel;
	private ArrayList referencedObjects = new ArrayList();
	private static final String referenceKeyword;

	public ERView()
	{
	}

	public ERView(String responsibleUser, String viewName)
	{
		this();
		this.setOwner(responsibleUser);
		this.setName(viewName);
	}
	
	public int hashCode()
	{
		return this.getFullyQualifiedName().hashCode();
	}
	
	public boolean equals(Object obj)
	{
		// Use the hash of the fully qualified name to determine equality 
		return obj != null && (this.hashCode() == obj.hashCode());
	}

	public boolean addColumn(ERColumn eCol)
	{
		return this.columns.add(eCol);
	}

	public ArrayList getColumns()
	{
		return columns;
	}

	public void setColumns(ArrayList columns)
	{
		this.columns = columns;
	}

	public void setDirty(boolean bDirty)
	{
		this.dirty = bDirty;
	}

	public boolean isDirty()
	{
		return this.dirty;
	}

	/**
	 * Returns the first column whose name matches exactly, or null when none does; a null name
	 * throws NullPointerException.
	 */
	public ERColumn findColumnByName(String name)
	{
		Iterator it = this.columns.iterator();
		while (it.hasNext())
		{
			ERColumn col = (ERColumn)it.next();
			if (name.equals(col.getName()))
				return col;
		}
		return null;
	}
	
	public int compareTo(ERTable table)
	{
		return this.getName().compareTo(table.getName());
	}

	public void setAddedToModel(Date date)
	{
		this.addedToModel = date;
	}
	
	public Date getAddedToModel()
	{
		return this.addedToModel;
	}

	public void setLastSync(Date date)
	{
		this.lastSync = date;
	}
	
	public Date getLastSync()
	{
		return this.lastSync;
	}

	public int compareTo(ERView view)
	{
		return this.getName().compareTo(view.getName());
	}
	
	public void setReferencedObjects(ArrayList objects)
	{
		this.referencedObjects = objects;
	}
	
	public ArrayList getReferencedObjects()
	{
		return this.referencedObjects;
	}

	/**
	 * Builds five space-separated parts: the view object type, this view's qualified name, the
	 * keyword, then the referenced object's type and qualified name.
	 */
	public String getReferenceName(ERReferencedObject riObject)
	{
		StringBuilder refName = new StringBuilder();
		refName.append(SupportedObjectTypes.VIEW).append(' ');
		refName.append(this.getFullyQualifiedName()).append(' ');
		refName.append(referenceKeyword).append(' ');
		refName.append(riObject.getObjType()).append(' ');
		refName.append(riObject.getFullyQualifiedName());
		return refName.toString();
	}

	public void clearAllReferencePoints()
	{
		Iterator it = this.referencedObjects.iterator();
		while (it.hasNext())
		{
			ERReferencedObject refObj = (ERReferencedObject)it.next();
			refObj.setControlPointLocations(null);
		}
	}

	/**
	 * Casts to ERView, so comparing with any other type throws ClassCastException; ordering uses
	 * the unqualified name only.
	 */
	public int compareTo(Object obj)
	{
		return this.compareTo((ERView)obj);
	}

	/**
	 * Runs once at class load; the key for index i comes from i % 5, so index 7 uses key 73, and
	 * intern() returns the pooled copy of the result.
	 */
	static
	{
		// decode the keyword with a repeating xor key
		char[] result = "".toCharArray();
		for (int i = 0; i < result.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 59;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 91;
					break;
			}
			result[i] = (char)(result[i] ^ key);
		}
		referenceKeyword = new String(result).intern();
	}
}
