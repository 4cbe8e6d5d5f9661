package com.dorrilin.erd4oracle.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ERTable extends ERNamedObject implements Comparable, ERObject, Serializable
{
	private static final long serialVersionUID = 100L;
	private boolean dirty = true;
	private ArrayList columns = new ArrayList();  // ERColumn
	private ArrayList fkConstraints = new ArrayList();
	private ArrayList akConstraints = new ArrayList();
	private ArrayList inversionEntries = new ArrayList();
	private ERPKConstraint pkConstraint;
	private transient ArrayList tableStateListeners = new ArrayList();
	private transient ArrayList fkListeners = new ArrayList();
	private Date addedToModel = new Date();
	private Date lastSync = addedToModel;
	
	public ERTable()
	{
		super();
	}

	public ERTable(String responsibleUser, String tableName)
	{
		this();
		this.setOwner(responsibleUser);
		this.setName(tableName);
	}
	
	public void doAfterDeserialization()
	{
		// need to create the listeners lists since they are transient 
		this.tableStateListeners = new ArrayList();
		this.fkListeners = new ArrayList();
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

	public void checkFKs(ERModel model)
	{
		Iterator it = this.fkConstraints.iterator();
		while (it.hasNext())
		{
			// get the sourceTable for this fk
			ERFKConstraint eFK = (ERFKConstraint)it.next();
			ERTable sTable = eFK.getSourceTable();
			// see if a sourceTable with this name exist in the model
			ERTable tTable = new ERTable(sTable.getOwner(), sTable.getName());
			int n = model.getTables().indexOf(tTable);
			if (n == -1)
			{
				// not in the model, point to a new table with the same name
				eFK.setSourceTable(tTable);
			}
			else
				// set the pointer for source table to the one in the Model
				eFK.setSourceTable((ERTable)model.getTables().get(n));
		}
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

	public boolean addFKConstraint(ERFKConstraint eFK)
	{
		boolean bVal = this.fkConstraints.add(eFK);
		this.fireFKListeners(eFK, true);
		return bVal;
	}

	public ArrayList getFKConstraints()
	{
		return fkConstraints;
	}

	public void setFKConstraints(ArrayList constraints)
	{
		fkConstraints = constraints;
	}
	
	private void detachFKConstraints()
	{
		Iterator it = this.fkConstraints.iterator();
		while (it.hasNext())
		{
			ERFKConstraint eFK = (ERFKConstraint)it.next();
			this.fireFKListeners(eFK, false);
		}
		// all the attached constraints have been detached now
		this.fkConstraints.clear();
	}

	public void setDirty(boolean bDirty)
	{
		this.dirty = bDirty;
		this.fireStateChanged();
	}

	public boolean isDirty()
	{
		return this.dirty;
	}

	public void setPKConstraint(ERPKConstraint eConst)
	{
		this.pkConstraint = eConst;
	}

	public ERPKConstraint getPKConstraint()
	{
		return this.pkConstraint;
	}

	// check if this is a dependent table. This is done by checking whether any column of one of the
	// table's fk constraints is part of the table's pk
	public boolean isDependent()
	{
		// check if this table has a pk 
		if (this.pkConstraint == null)
			return false;
		// now for each of the fk constraints, check if it contains a column of the pk. 
		Iterator it = this.fkConstraints.iterator();
		while (it.hasNext())
		{
			// get each fk constraint
			ERFKConstraint eFK = (ERFKConstraint)it.next();
			Iterator itCols = eFK.getColumns().iterator();
			while (itCols.hasNext())
			{
				ERColumn eCol = (ERColumn)itCols.next();
				if (this.pkConstraint.getColumns().contains(eCol))
					return true;
			}
		}
		// none of the fk columns is part of the pk
		return false;
	}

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

	public boolean addAKConstraint(ERAKConstraint constraint)
	{
		return akConstraints.add(constraint);
	}

	public void setAKConstraints(ArrayList constraints)
	{
		akConstraints = constraints;
	}

	public ArrayList getAKConstraints()
	{
		return akConstraints;
	}
	
	public void setInversionEntries(ArrayList entries)
	{
		inversionEntries = entries;
	}
	
	public boolean addInversionEntry(ERInversionEntry iEntry)
	{
		return inversionEntries.add(iEntry);
	}
	
	public ArrayList getInversionEntries()
	{
		return inversionEntries;
	}

	public int compareTo(ERTable table)
	{
		return this.getName().compareTo(table.getName());
	}

	private void fireStateChanged()
	{
		TableStateListener[] listenerList = null;
		synchronized (this.tableStateListeners) 
		{
			listenerList = (TableStateListener[])this.tableStateListeners.toArray(new TableStateListener[this.tableStateListeners.size()]);
		}
		for (int i = 0; i < listenerList.length; i++)
			listenerList[i].stateChanged(this);
	}
	
	public void addTableStateListener(TableStateListener listener)
	{
		synchronized (this.tableStateListeners) 
		{
			this.tableStateListeners.add(listener);
		}
	}
	
	public void removeTableStateListener(TableStateListener listener)
	{
		synchronized (this.tableStateListeners) 
		{
			this.tableStateListeners.remove(listener);
		}
	}
	
	private void fireFKListeners(ERFKConstraint constraint, boolean added)
	{
		FKListener[] listenerList = null;
		synchronized (this.fkListeners) 
		{
			listenerList = (FKListener[])this.fkListeners.toArray(new FKListener[this.fkListeners.size()]);
		}
		for (int i = 0; i < listenerList.length; i++)
		{
			FKListener listener = listenerList[i];
			if (added)
				listener.fkAdded(constraint);
			else
				listener.fkRemoved(constraint);
		}
	}
	
	public void addFKListener(FKListener listener)
	{
		// add the listener to our listener list, for this table
		synchronized (this.fkListeners) 
		{
			this.fkListeners.add(listener);
		}
	}
	
	public void removeFKListener(FKListener listener)
	{
		synchronized (this.fkListeners) 
		{
			this.fkListeners.remove(listener);
		}
	}
	
	// used to indicate when a table changes state
	public interface TableStateListener
	{
		public void stateChanged(ERTable table);
	}
	
	// used to indicate when fk constraints are added to or removed from a table
	public interface FKListener
	{
		public void fkAdded(ERFKConstraint constraint);
		public void fkRemoved(ERFKConstraint constraint);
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

	public int compareTo(Object obj)
	{
		return this.compareTo((ERTable)obj);
	}
}
