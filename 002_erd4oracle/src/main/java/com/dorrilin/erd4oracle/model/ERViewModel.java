package com.dorrilin.erd4oracle.model;

import com.dorrilin.erd4oracle.persistence.ViewDisplayLevel;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/** Provides a model of an ER view that is really a table model so it can be 
 * displayed in an extern view table. */
@SuppressWarnings("serial")
public class ERViewModel extends AbstractTableModel {
    private ERModel model;
    private ERView view;
    private ViewDisplayLevel displayLevel;
    private Object[][] cells;
    private final static String nullPlaceholder = unscramble("");
    
    /** Reverses the character-wise XOR scrambling of a stored text. */
    private static String unscramble(String scrambled) {
        char[] chars = scrambled.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    /** Creates a new ERViewModel.
     * @param model - The model that this view belongs to.
     * @param view - The ER view.
     * @param displayLevel - Defines the not null and column data type
     *                       display level columns should have */
    public ERViewModel(ERModel model, ERView view,
            ViewDisplayLevel displayLevel) {

        this.model = model;
        this.view = view;
        this.displayLevel = displayLevel;
        
        rebuildCells();
    }

    private void resetCells() {
        cells = null;
        cells = new Object[1][1];
        cells[0][0] = "";
    }
    
    private void fillRow(ERColumn column, int rowIdx ) {

        cells[rowIdx][0] = column.getName();
        if( displayLevel.getShowColumnDatatype() ) cells[rowIdx][1] = 
                column.getDbType();
        if( column.isNotNull() ) {
            if( displayLevel.getShowNullOption() ) {
                cells[rowIdx][2] = nullPlaceholder;
            }
        }
        // The column itself is kept in the last cell, which is not displayed
        cells[rowIdx][3] = column;
    }
    
    private void rebuildCells() {
        
        // Just reallocate the whole 
        // spreadsheet so obsolete data is removed
        cells = new Object[view.getColumns().size()][4];
        int i = 0;
        for (ERColumn col : (ArrayList<ERColumn>) view.getColumns()) {
            
            fillRow(col, i);
            i++;
        }
        
        cells = removeEmptyRowsAndColumns(cells);
        
        // In case the view has no columns
        if( cells.length == 0 ) resetCells();
        
    }
    
    /** Removes any empty (null) columns or rows from the 2d object 
     * array to compress the table for display */
    private static Object[][] removeEmptyRowsAndColumns(Object[][] source) {
        
        if( source.length == 0 ) return source;
        
        ArrayList<Integer> emptyRows = new ArrayList<Integer>();
        ArrayList<Integer> emptyColumns = new ArrayList<Integer>();
        
        
        for (int rowIdx = 0; rowIdx < source.length; rowIdx++) {
            
            boolean allRowCellsAreNull = true;
            
            for (int colIdx = 0; colIdx < source[0].length; colIdx++) {
                if( source[rowIdx][colIdx] != null ) {
                    allRowCellsAreNull = false;
                    break;
                }
                    
            }
            
            if( allRowCellsAreNull ) emptyRows.add(rowIdx);
            
        }
        
        for (int colIdx = 0; colIdx < source[0].length; colIdx++) {
            
            boolean allColCellsAreNull = true;
            
            for (int rowIdx = 0; rowIdx < source.length; rowIdx++) {
                if( source[rowIdx][colIdx] != null ) {
                    allColCellsAreNull = false;
                    break;
                }
                    
            }
            
            if( allColCellsAreNull ) emptyColumns.add(colIdx);
            
        }

        Object[][] compact = new Object[source.length - emptyRows.size()]
                [source[0].length - emptyColumns.size()];
        
        int rowOffset = 0, colOffset = 0;
        
        for (int rowIdx = 0; rowIdx < source.length; rowIdx++) {
            if( emptyRows.contains(rowIdx) ) continue;
            for (int colIdx = 0; colIdx < source[0].length; colIdx++) {
                if( emptyColumns.contains(colIdx) ) continue;
                
                compact[rowOffset][colOffset] = 
                        source[rowIdx][colIdx];
                colOffset++;
            
                if( colOffset > compact[0].length - 1 ) {
                    rowOffset++;
                    colOffset = 0;
                }
            }
                    
        }
        
        return compact;
        
    }
    
    @Override
    public int getRowCount() {
        return cells.length;
    }

    @Override
    public int getColumnCount() {
        
        // Return at least one so an empty table can be
        // displayed and not throw an exception.
        return cells[0].length == 1 ? 1 : cells[0].length - 1;
    }

    /** Changes which columns this model should display based on the supplied
     * value and notifies listeners that the table structure changed */
    public void setDisplayLevel(ViewDisplayLevel newDisplayLevel) {
        displayLevel = newDisplayLevel;
        rebuildCells();
        fireTableStructureChanged();
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        return cells[rowIndex][columnIndex];
    }
}
