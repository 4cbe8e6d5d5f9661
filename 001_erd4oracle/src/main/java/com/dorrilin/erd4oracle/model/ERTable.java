package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ERTable extends ERNamedObject implements Comparable {
	private static final long serialVersionUID = 100L;
	
	private boolean								dirty;
	private ArrayList							columns;
	private ArrayList							fkConstraints;
	private ArrayList							akConstraints;
	private ERPKConstraint						pkConstraint;
	private transient ArrayList				tableStateListeners;
	private transient ArrayList				fkListeners;
	private Date addedToModel; // When was it added to the model
	private Date lastSync;  // when was it last time sync-ed up to the DB	

	public ERTable() {
		super();
		markDirty();
		columns = new ArrayList();
		fkConstraints = new ArrayList();
		akConstraints = new ArrayList();
		tableStateListeners = new ArrayList();
		fkListeners = new ArrayList();
		this.addedToModel = new Date();
		this.lastSync = new Date();
	}

	public ERTable(String owner, String tableName) {
		this();
		this.setOwner(owner);
		this.setName(tableName);
	}

	/**
	 * Inits after deserialization
	 */
	public void doAfterDeserialization() {
		tableStateListeners = new ArrayList();
		fkListeners = new ArrayList();
	}

	// used to compare our tables
	public int hashCode() {
		return this.getFullyQualifiedName().hashCode();
	}

	// use our own equals implementation
	public boolean equals(Object obj) {
		return obj != null && this.hashCode() == obj.hashCode();
	}	

	/**
	 * Adds a column to this table
	 * 
	 * @param column
	 */
	public boolean addColumn(ERColumn column) {
		return this.columns.add(column);
	}

	/**
	 * Gets this table columns
	 * 
	 * @return An ArrayList of ERColumn objects
	 */
	public ArrayList getColumns() {
		return columns;
	}
	
	/**
	 * Set column list for the table
	 * @param columns
	 */
	public void setColumns(ArrayList columns){
		this.columns = columns;
	}

	/**
	 * Adds an FK to this table
	 * 
	 * @param fk
	 */
	public boolean addFKConstraint(ERFKConstraint fk) {
		boolean r = this.fkConstraints.add(fk);
		fireFKChanged(fk, true);
		return r;
	}

	/**
	 * Gets an ArrayList with all fk for this table
	 * 
	 * @return An ArrayList of ERFKConstraint objects
	 */
	public ArrayList getFKConstraints() {
		return fkConstraints;
	}
	
	/**
	 * Set ArrayList of FK constraints for a table
	 * @param fks
	 */
	public void setFKConstraints(ArrayList fks){
		this.fkConstraints = fks;
	}
	
	private void detachFKConstraints() {
		for (Iterator it = fkConstraints.iterator(); it.hasNext();) {
			ERFKConstraint f = (ERFKConstraint) it.next();			
			fireFKChanged(f, false);
		}
		fkConstraints.clear();
	}


	/**
	 * Marks this table as changed
	 */
	private void markDirty() {
		this.dirty = true;
	}

	/**
	 * Sets this table as changed or not
	 * 
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		fireStateChanged();
	}

	/**
	 * Returns if this table object has been marked as changed
	 * 
	 * @return
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets the primary key for this table. Each table will have AT MOST one (1)
	 * primary key
	 * 
	 * @param pkConstraint
	 */
	public void setPKConstraint(ERPKConstraint pkConstraint) {
		this.pkConstraint = pkConstraint;
	}

	/**
	 * Returns the primary key for this table. Each table will have AT MOST one
	 * (1) primary key
	 * 
	 * @return A ERPKConstraint object
	 */
	public ERPKConstraint getPKConstraint() {
		return pkConstraint;
	}
	
	/**
	 * Test if the table will be drawn as dependent table
	 * @return <b>true</b> if this table is dependent; otherwise <b>false</b>
	 */
	public boolean isDependent(){
		if (pkConstraint == null) 
			return false;		
		
		for (Iterator fkIter = fkConstraints.iterator(); fkIter.hasNext(); ) {			
			//Get a set of foreign key columns
			ArrayList fkColumns = ((ERFKConstraint)fkIter.next()).getColumns();
			for (Iterator ci = fkColumns.iterator(); ci.hasNext(); ) {
				ERColumn column = (ERColumn)ci.next();
				if (pkConstraint.getColumns().contains(column)) {
					// A foreign key column is part of the primary key
					return true;
				}
			}
		}
		
		return false;
		
	}
	

	/**
	 * Locates a column by it's name
	 * 
	 * @return A ERColumn object or null if the column is not found
	 */
	public ERColumn findColumnByName(String columnName) {
		for (Iterator it = columns.iterator(); it.hasNext();) {
			ERColumn column = (ERColumn) it.next();
			if (columnName.equals(column.getName())) {
				return column;
			}
		}
		return null;
	}


	public boolean addAKConstraint(ERAKConstraint constraint) {
		return akConstraints.add(constraint);
	}
	
	public void setAKConstraints(ArrayList akConstraints){
		this.akConstraints = akConstraints;
	}
	public ArrayList getAKConstraints() {
		return akConstraints;
	}
		

	/**
	 * compares two tables names
	 */
	public int compareTo(ERTable o) {
		return this.getName().compareTo(o.getName());
	}

	/**
	 * Notifies all listeners that have registered interest for
	 * notification on this event type.
	 */
	private void fireStateChanged() {
		TableStateListener[] listeners;
		synchronized (tableStateListeners) {
			listeners = (TableStateListener[]) tableStateListeners
					.toArray(new TableStateListener[tableStateListeners.size()]);
		}
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].stateChanged(this);
		}
	}

	/**
	 * Adds a TableStateListener.
	 * 
	 * @param stateListener
	 *            The TableStateListener to be added
	 */
	public void addTableStateListener(ERTable.TableStateListener stateListener) {
		synchronized (tableStateListeners) {
			tableStateListeners.add(stateListener);
		}
	}

	/**
	 * Removes a TableStateListener.
	 * 
	 * @param stateListener
	 *            The TableStateListener to be removed
	 */
	public void removeTableStateListener(
			ERTable.TableStateListener stateListener) {
		synchronized (tableStateListeners) {
			tableStateListeners.remove(stateListener);
		}
	}
	
	private void fireFKChanged(ERFKConstraint fk, boolean added) {
		FKListener[] listeners;
		synchronized (fkListeners) {
			listeners = (ERTable.FKListener[]) fkListeners.toArray(new ERTable.FKListener[fkListeners.size()]);
		}
		for (int i = 0; i < listeners.length; i++) {
			ERTable.FKListener l =listeners[i];
			if (added) 
				l.fkAdded(fk);
			else 
				l.fkRemoved(fk);
		}
	}
	
	
	public void addFKListener(FKListener fkListener) {
		synchronized (fkListeners) {
			fkListeners.add(fkListener);
		}
	}
	
	public void removeFKListener(FKListener fkListener) {
		synchronized (fkListeners) {
			fkListeners.remove(fkListener);
		}
	}
	
	
	/**
	 * Marks the tables dirty property change notification.
	 */
	public static interface TableStateListener {
		public void stateChanged(ERTable erTable);
	}
	
	public static interface FKListener {
		public void fkAdded(ERFKConstraint fk);
		public void fkRemoved(ERFKConstraint fk);
	}

	/**
	 * Sets the date the table was added to the model
	 * 
	 * @param addedToModel
	 */
	public void setAddedToModel(Date addedToModel) {
		this.addedToModel = addedToModel;
	}

	public Date getAddedToModel() {
		return addedToModel;
	}

	/**
	 * Sets when was that last time this table synchronized with the database
	 * @param lastSync
	 */
	public void setLastSync(Date lastSync) {
		this.lastSync = lastSync;
	}

	public Date getLastSync() {
		return lastSync;
	}

	public int compareTo(Object o) {
		return compareTo((ERTable) o);
	}

	
}
