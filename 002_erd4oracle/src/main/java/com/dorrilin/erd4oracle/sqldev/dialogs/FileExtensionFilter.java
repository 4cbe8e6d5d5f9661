package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter used on file selector dialogs; accepts directories and
 * files with the diagram file extension.
 *
 */
class FileExtensionFilter extends FileFilter {
    /**
     * The constructor
     * 
     * @param diagramOwner the diagram owner
     */
    FileExtensionFilter(DiagramOwner diagramOwner) {
        this.owner = diagramOwner;
    }
    
    /**
     * The diagram owner
     */
    final DiagramOwner owner;

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        return f.getName().toLowerCase().endsWith(strings[0]);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public String getDescription() {
        return strings[1];
    }

    /**
     * Reverses the XOR masking of the string table entries
     */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings;
    static {
        String[] strings1 = new String[2];
        strings1[1] = "\u0017\u0003\"\'\'\u000f/ )LkDKG";
        strings1[0] = "4\'t{u";
        for (int index = 0; index < strings1.length; index++) {
            strings1[index] = unmask(strings1[index]);
        }
        strings = strings1;
    }
}
