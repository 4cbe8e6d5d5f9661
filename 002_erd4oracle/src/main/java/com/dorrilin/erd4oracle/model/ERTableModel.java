/*
 * Turns one ERTable into the cell grid that a Swing JTable shows for it, following the options of
 * a TableDisplayLevel. rebuild makes a seven-column Object grid with one row per table column,
 * primary-key columns first, filled by fillRow. packValues then merges the two key-mark columns
 * where it can, and dropEmptyRowsAndColumns removes every row and column that is entirely null.
 * The last remaining column holds each row's ERColumn: getColumnCount hides it from the view, and
 * getFKRows uses it to find foreign-key rows. setDisplayLevel swaps the options, rebuilds and
 * notifies listeners; cell text pieces come from the static labels array built at class load.
 */
package com.dorrilin.erd4oracle.model;

import com.dorrilin.erd4oracle.persistence.TableDisplayLevel;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel.DisplayLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ERTableModel extends AbstractTableModel {
	/**
	 * Source of the primary and foreign key marker objects placed in the first two cells of a row.
	 */
	private ERModel erModel;
	private ERTable table;
	private TableDisplayLevel displayLevel;
	/**
	 * Row-major cell grid: either the 1x1 placeholder or the packed grid whose last column holds
	 * the row's ERColumn. getRowCount and getColumnCount read tableData[0], so they need at least
	 * one row here.
	 */
	private Object[][] tableData;

	/**
	 * A single empty-string cell, so the view still has one row and one column to show when there
	 * is no detail.
	 */
	private void resetToPlaceholder() {
		tableData = null;
		tableData = new Object[1][1];
		tableData[0][0] = "";
	}

	/**
	 * Writes all seven cells of row lineNum for one column; any part that is switched off or has
	 * nothing to show is stored as null, so the later cleanup can drop columns that no row uses.
	 */
	private void fillRow(final ERColumn column, int lineNum) {
		/*
		 * - column 0: primary key mark
		 * - column 1: foreign key mark
		 * - column 2: column name
		 * - column 3: datatype
		 * - column 4: null option
		 * - column 5: alternate key and inversion entry positions
		 * - column 6: column object
		 */
		// on the keys level only key columns get a row
		if (displayLevel.getDisplayLevel() == DisplayLevel.KEYS 
				&& column.getPKConstraint() == null && column.getFKConstraint() == null && column.getAKConstraints().size() == 0) {
			// The row is left all null and is removed later by dropEmptyRowsAndColumns, so skipped
			// columns cost no visible line.
			return;
		}
		// Becomes true only when the primary key is shown, and then adds a second pair of labels
		// around the name.
		boolean keyIsShown = false;
		if (column.getPKConstraint() != null && displayLevel.getShowPrimaryKey()) {
			tableData[lineNum][0] = erModel.pkMarker;
		}
		StringBuilder name = new StringBuilder();
		name.append(column.getName());
		if (column.getPKConstraint() != null && displayLevel.getShowPrimaryKey()) {
			name.insert(0, labels[7]);
			name.append(labels[5]);
			keyIsShown = true;
		}
		if (column.getFKConstraint() != null && displayLevel.getShowForeignKey()) {
			tableData[lineNum][1] = erModel.fkMarker;
		}
		if (keyIsShown) {
			name.insert(0, labels[17]);
			name.append(labels[2]);
		}
		// The name is always stored, so every row that reaches this point is non-empty and
		// survives the cleanup.
		tableData[lineNum][2] = name.toString();
		StringBuilder type = new StringBuilder();
		StringBuilder kOptions = new StringBuilder();
		StringBuilder nullOptions = new StringBuilder();
		// type may still end up empty here; an empty builder is stored as null below.
		if (displayLevel.getShowColumnDatatype()) {
			type.append(column.getDbType());
		}

		if (column.getFKConstraint() != null && displayLevel.getShowForeignKey()) {
			type.append(labels[4]);
		}
		// Each alternate key adds labels[16], the 1-based position of the constraint in the
		// table's list, then the column's 1-based position inside that constraint, then
		// labels[19]. For example, the second column of the table's first alternate key gives "1"
		// and "2". An object that is missing from the list gives 0, because indexOf returns -1.
		if (column.getAKConstraints().size() != 0 && displayLevel.getShowAlternateKey()) {
			// alternate key constraints
			Iterator akIterator = column.getAKConstraints().iterator();
			while (akIterator.hasNext()) {
				ERAKConstraint akConstraint = (ERAKConstraint) akIterator.next();
				kOptions.append(labels[16]);
				kOptions.append(table.getAKConstraints().indexOf(akConstraint) + 1);
				kOptions.append("");
				kOptions.append(akConstraint.getColumns().indexOf(column) + 1);
				kOptions.append(labels[19]);
			}
		}
		// Inversion entries follow the same pattern as alternate keys and are appended to the same
		// kOptions builder, after them, using labels[6] and labels[15].
		if (column.getInversionEntries().size() != 0 && displayLevel.getShowInversionEntry()) {
			Iterator inversionIterator = column.getInversionEntries().iterator();
			while (inversionIterator.hasNext()) {
				ERInversionEntry inversionEntry = (ERInversionEntry) inversionIterator.next();
				kOptions.append(labels[6]);
				kOptions.append(table.getInversionEntries().indexOf(inversionEntry) + 1);
				kOptions.append("");
				kOptions.append(inversionEntry.getColumns().indexOf(column) + 1);
				kOptions.append(labels[15]);
			}
		}
		// Only the single last character of the joined alternate key and inversion text is
		// removed, whatever label was appended last.
		int keyCount = kOptions.length();
		if (keyCount>0) {
			//cut the last character
			kOptions.deleteCharAt(kOptions.length()-1);
		}
		if (column.isNotNull() && displayLevel.getShowNullOption()) {
			nullOptions.append(labels[21]);
		}

		// primary key columns get extra marks around the non-empty parts
		boolean addOuterMarks = false;
		// Each non-empty part of a shown primary-key column gets its own pair of labels.
		// addOuterMarks records that at least one part was wrapped.
		if (column.getPKConstraint() != null && displayLevel.getShowPrimaryKey() 
				&& type.length() > 0) {
			type.insert(0, labels[20]);
			type.append(labels[11]);
			addOuterMarks = true;
		}

		if (column.getPKConstraint() != null && displayLevel.getShowPrimaryKey() 
				&& kOptions.length() > 0) {
			kOptions.insert(0, labels[1]);
			kOptions.append(labels[9]);
			addOuterMarks = true;
		}

		if (column.getPKConstraint() != null && displayLevel.getShowPrimaryKey() 
				&& nullOptions.length() > 0) {
			nullOptions.insert(0, labels[13]);
			nullOptions.append(labels[14]);
			addOuterMarks = true;
		}

		// When any part was wrapped, type gets the outer labels even if it was empty, while
		// kOptions and nullOptions get them only when non-empty. Because of that, type can stop
		// being null.
		if (addOuterMarks) {
			type.insert(0, labels[12]);
			type.append(labels[0]);
			if (kOptions.length() > 0) {
				kOptions.insert(0, labels[3]);
				kOptions.append(labels[10]);
			}
			if (nullOptions.length() > 0) {
				nullOptions.insert(0, labels[8]);
				nullOptions.append(labels[18]);
			}
		}

		// store the row
		tableData[lineNum][3] = type.length() > 0 ? type.toString() : null;
		// Empty builders are stored as null rather than "", so a column that no row uses counts as
		// empty and is dropped.
		tableData[lineNum][4] = nullOptions.length() > 0 ? nullOptions.toString() : null;
		tableData[lineNum][5] = kOptions.length() > 0 ? kOptions.toString() : null;
		// The ERColumn is kept in the last cell for getFKRows; getColumnCount hides it from the
		// view.
		tableData[lineNum][6] = column;
	}

	private void rebuild() {
		tableData = null;
		// The TABLE level shows only the placeholder cell, while ALL_DETAILS and KEYS build the
		// full grid.
		switch (displayLevel.getDisplayLevel()) {
			case TABLE:
				resetToPlaceholder();
				return;

			case ALL_DETAILS:
			case KEYS:
				break;

			default:
				return;
		}
		// One row per table column. Rows that fillRow skips stay null, and unused rows at the end
		// also stay null; both are removed by the cleanup.
		tableData = new Object[table.getColumns().size()][7];
		int lineNum = 0;
		// Primary-key columns come first, in the order of the constraint's column list.
		if (table.getPKConstraint() != null) {
			Iterator pkIterator = table.getPKConstraint().getColumns().iterator();
			while (pkIterator.hasNext()) {
				ERColumn col = (ERColumn) pkIterator.next();
				fillRow(col,lineNum);
				lineNum++;
			}
		}
		Iterator columnIterator = table.getColumns().iterator();
		while (columnIterator.hasNext()) {
			ERColumn col = (ERColumn) columnIterator.next();
			// Primary-key columns were already placed above, so they are skipped here to avoid a
			// second row.
			if (col.getPKConstraint() != null) {
				continue;
			}
			fillRow(col,lineNum);
			lineNum++;
		}
		//merge the key mark columns, then clean out empty rows and columns
		tableData=packValues(tableData);
		// packValues must run before this step, because it relies on the fixed indices 0 and 1 for
		// the two marker columns, and dropping columns shifts those indices.
		tableData=dropEmptyRowsAndColumns(tableData);
		// If every row was dropped, the placeholder keeps tableData[0] valid for the getters.
		if (tableData.length==0) {
			resetToPlaceholder();
		}
	}

	private static Object[][] packValues(Object[][] values) {
		/*
		 * if no row has values in both column 0 and column 1,
		 * the values of column 1 are moved to column 0
		 */
		for (int i=0;i<values.length;i++) {
			// A row with nothing in column 0 cannot block the merge, so only rows that have a
			// primary key mark need their column 1 checked.
			Object anyValue=values[i][0];
			if (anyValue == null) continue;
			anyValue=values[i][1];
			if (anyValue != null) {
				//both columns are used in this row - nothing to merge
				return values;
			}
		}
		// Reached only when no row uses both columns. Each foreign key mark moves into column 0,
		// and column 1 is left all null for the cleanup to drop. For example, rows with marks (pk,
		// null) and (null, fk) become (pk) and (fk).
		for (int i=0;i<values.length;i++) {
			Object anyValue=values[i][1];
			if (anyValue != null) {
				values[i][0]=values[i][1];//shift the element to the left
				values[i][1]=null;
			}
		}
		return values;
	}

	private static Object[][] dropEmptyRowsAndColumns(Object[][] source) {
		/*
		 * drop fully empty rows and columns
		 * */
		if (source.length == 0) {
			return source;
		}
		// The indices of empty rows and columns are collected first, so the copy below can skip
		// them. The width comes from row 0, which every row shares because the grid is
		// rectangular.
		List<Integer> rowsToDelete=new ArrayList<>();
		List<Integer> columnsToDelete=new ArrayList<>();
		//determine rows
		for (int r=0;r<source.length;r++) {
			boolean isEmpty=true;
			for (int c=0;c<source[0].length;c++) {
				if (source[r][c] != null) {
					isEmpty=false;
					break;
				}
			}
			if (isEmpty) {
				rowsToDelete.add(r);
			}
		}
		//determine columns
		for (int c=0;c<source[0].length;c++) {
			boolean isEmpty=true;
			for (int r=0;r<source.length;r++) {
				if (source[r][c] != null) {
					isEmpty=false;
					break;
				}
			}
			if (isEmpty) {
				columnsToDelete.add(c);
			}
		}
		//copying remaining values of table data
		Object[][] result=new Object[source.length - rowsToDelete.size()][source[0].length - columnsToDelete.size()];
		// x and y are the write position in result. Kept cells fill it row by row, and x wraps to
		// the next row each time a row of result is full.
		int x=0,y=0;
		for (int r=0;r<source.length;r++) {
			for (int c=0;c<source[0].length;c++) {
				boolean isRowToDelete=false;
				if (rowsToDelete.contains(r)) {
					isRowToDelete=true;
				}
				if (!isRowToDelete) {
					boolean isColumnToDelete=false;
					if (columnsToDelete.contains(c)) {
						isColumnToDelete=true;
					}
					if (!isColumnToDelete) {
						result[y][x]=source[r][c];
						x++;
						// Wrapping when the width is reached works because each kept source row
						// provides exactly result[0].length kept cells.
						if (x>result[0].length-1) {
							y++;
							x=0;
						}
					}
				}
			}
		}
		return result;
	}

	public ERTableModel(ERModel erModel, ERTable table, TableDisplayLevel displayLevel) {
		super();
		this.erModel = erModel;
		this.table = table;
		this.displayLevel = displayLevel;
		// Built right away, so the getters have a grid before a view first asks for one.
		rebuild();
	}

	@Override
	public int getRowCount() {
		return tableData.length;
	}

	@Override
	public int getColumnCount() {
		// The 1x1 placeholder has no hidden column, so it reports 1 instead of 0.
		if (tableData[0].length == 1) {
			return 1;
		} else {
			//we don't display the last column, that is for internal use only
			return tableData[0].length - 1;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Indices map directly onto tableData; the last, hidden column is never requested because
		// getColumnCount leaves it out.
		return tableData[rowIndex][columnIndex];
	}

	/**
	 * The grid can change shape with the options, so listeners get a structure change rather than
	 * a data change.
	 */
	public void setDisplayLevel(TableDisplayLevel displayLevel) {
		// update display level
		this.displayLevel = displayLevel;
		// rebuild table data array
		rebuild();
		// fire event
		fireTableStructureChanged();
	}

	/**
	 * Returns the view row indices, as boxed Integers, of the rows whose ERColumn belongs to the
	 * given constraint's columns. The indices are taken after packing and dropping, so they match
	 * what the view shows.
	 */
	public ArrayList getFKRows(ERFKConstraint constraint) {
		ArrayList rows=new ArrayList();
		for (int i=0;i<tableData.length;i++) {
			// The last cell holds the row's ERColumn. In the placeholder grid it holds "", so the
			// instanceof test gives no rows.
			Object obj = tableData[i][tableData[0].length - 1];
			if (obj instanceof ERColumn) {
				ERColumn col=(ERColumn)obj;
				boolean contains=constraint.getColumns().contains(col);
				if (contains) {
					rows.add(i);
				}
			}
		}
		return rows;
	}

	static {
		// Fills the 22 entries of labels, one block for each index. Each block turns its encoded
		// string into chars and XORs every char with a value picked by its position modulo 5, then
		// interns the result.
		String encoded="";
		String[] decoded=new String[22];
		char[] buffer;
		{
			char[] chars;
			chars=encoded.toCharArray();
			// The key repeats every five characters, so position 5 uses the same value as position
			// 0.
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		// buffer holds the chars from the block just above, so each assignment must follow its own
		// block.
		decoded[0]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[1]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[2]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[3]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[4]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[5]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[6]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[7]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[8]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[9]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[10]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[11]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[12]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[13]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[14]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[15]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[16]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[17]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[18]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[19]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[20]=new String(buffer).intern();
		encoded="";
		{
			char[] chars;
			chars=encoded.toCharArray();
			for (int index=0;index<chars.length ;index++) {
				switch (index%5) {
					case 0: chars[index]=(char)(chars[index]^57);break;
					case 1: chars[index]=(char)(chars[index]^44);break;
					case 2: chars[index]=(char)(chars[index]^12);break;
					case 3: chars[index]=(char)(chars[index]^8);break;
					case 4: chars[index]=(char)(chars[index]^121);break;
				}
			}
			buffer = chars;
		}
		decoded[21]=new String(buffer).intern();
		// labels is declared below this block; Java allows this because it is a plain assignment
		// to the field, not a read of it.
		labels=decoded;
	}

	/**
	 * Filled once by the static block, with indices 0 to 21, and read by fillRow for the pieces
	 * wrapped around names, types and options.
	 */
	private static final String[] labels;
}
