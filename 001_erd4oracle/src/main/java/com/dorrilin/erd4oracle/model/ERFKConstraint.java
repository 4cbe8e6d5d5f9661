package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;
import java.util.Iterator;

public class ERFKConstraint extends ERConstraint {
	private static final long serialVersionUID = 100L;
	private ArrayList columns;
	private ERTable		sourceTable;
	private ERTable		targetTable;

	public ERFKConstraint() {
		setType(ConstraintType.FK);
		columns = new ArrayList();
	}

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
	
	/**
	 * 
	 * @return <b>true</b> if this is a non-identifying relationship or <b>false</b> otherwise
	 */
	public boolean isNonIdentifyingRelationship(){
		if ( getTargetTable().getPKConstraint() == null
				|| !getTargetTable().getPKConstraint().getColumns().containsAll(
						getColumns())) {
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @return <b>true</b> if for this FK constraint at least one of the columns
	 * 		   is nullable; otherwise <b>false</b>
	 */
	
	public boolean isFKColumnsNull(){

		for (Iterator it = getColumns().iterator(); it.hasNext();){
			if (!((ERColumn) it.next()).isNotNull()){
				return true;
			}
		}

		return false;
	}
	
	/**
	 * 
	 * @return <b>true</b> if this FK constraint source columns are identical 
	 * 		   to PK constraint defined for the target table;<br> 
	 * 		   otherwise <b>false</b>
	 */
	public boolean isFKexactPK(){
		if (getTargetTable().getPKConstraint() == null) {
			return false;			
		}
		
		return getColumns().equals(getTargetTable().getPKConstraint().getColumns());
	}	

	/**
	 * 
	 * @return <b>true</b> if this FK constraint source columns are identical 
	 * 		   to AK constraint defined for the target table;<br> 
	 * 		   otherwise <b>false</b>
	 */
	public boolean isFKexactAK(){
		for (Iterator it = getTargetTable().getAKConstraints().iterator();it.hasNext();){
			
			if (getColumns().equals(
					(((ERAKConstraint)it.next()).getColumns()))){
				return true;
			}
					
		}
		
		return false;
	}	
	
}
