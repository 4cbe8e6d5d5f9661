/*
 * FK constraint linking a source table to a target table over an ordered column list. Its checks
 * classify the link by comparing that list with the target table's PK and AK column lists. Columns
 * are compared by identity, since ERColumn does not override equals.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ERFKConstraint extends ERConstraint implements Serializable {
	private static final long serialVersionUID = 100L;

	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}

	public ArrayList getColumns() {
		return columns;
	}

	public void setSourceTable(ERTable sourceTable) {
		this.sourceTable = sourceTable;
	}

	public ERTable getSourceTable() {
		return sourceTable;
	}

	public void setTargetTable(ERTable targetTable) {
		this.targetTable = targetTable;
	}

	public ERTable getTargetTable() {
		return targetTable;
	}
	
	public ERFKConstraint() {
		setType(ConstraintType.FK);
		columns = new ArrayList();
	}

	/**
	 * True when the target has no PK or its PK columns do not contain every FK column; for
	 * example, FK (A,B) against PK (A) gives true.
	 */
	public boolean isNonIdentifyingRelationship()
	{
		return (getTargetTable().getPKConstraint() == null) || (! getTargetTable().getPKConstraint().getColumns().containsAll(getColumns()));	
	}
	
	/**
	 * Counts the not-null columns and returns true if any column is left over. An empty column
	 * list gives 0 == 0 and therefore returns false.
	 */
	public boolean isFKColumnsNull() 
	{
		//Identify whether any FK column is nullable
	    int count = 0;
				    
	    Iterator fkCitr = getColumns().iterator();
		while(fkCitr.hasNext())
		{
	         ERColumn ercolumn = (ERColumn)fkCitr.next();
			 if(ercolumn.isNotNull())
			 {
				count++; 
			 }
		} 
	
	   if(count==getColumns().size())
	   {
		 return false; 
	   }
	   else
	   {
	     return true; 
	   }	
	}
    				
	/**
	 * ArrayList.equals is order-sensitive, so FK (A,B) against PK (B,A) gives false.
	 */
	public boolean isFKexactPK() {
		//Identify FK Columns exactly PK columns
		return (getTargetTable().getPKConstraint() != null)
	      && getColumns().equals(getTargetTable().getPKConstraint().getColumns());				
	}
	
	/**
	 * Stops at the first AK whose column list equals this one element by element and in order;
	 * returns false when the target has no AK constraints.
	 */
	public boolean isFKexactAK() {
		//Identify FK Columns exactly matching the columns of any AK
		Iterator itr = getTargetTable().getAKConstraints().iterator();
		 while(itr.hasNext())
		 { 
		   ERAKConstraint akConstraint = (ERAKConstraint)itr.next();
		   if((getColumns().equals(akConstraint.getColumns())))
		   {
		     return true;  
		   }
		 }
		   return false;
	}
	
	private ArrayList columns;
	private ERTable sourceTable;
	private ERTable targetTable;
}
