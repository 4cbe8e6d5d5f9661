/*
 * Filters a Swing file chooser. Directories always pass, and other files pass when their
 * lower-cased name ends with the first entry of a string table built once when the class loads.
 * The table's second entry is the filter's description.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FileTypeFilter extends FileFilter {
    final DiagramOwner owner;

    FileTypeFilter(DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File f) {
        // Directories are accepted whatever their name, so the chooser can still open them while
        // other files are filtered.
        return f.isDirectory() ? true : f.getName().toLowerCase().endsWith(STRINGS[0]);
    }

    @Override
    public String getDescription() {
        return STRINGS[1];
    }

    private static final String[] STRINGS;

    static {
        String[] strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        STRINGS = strings;
    }

    // Each character is XOR-ed with a value that cycles through five entries.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int index = 0;
        // The do-while is guarded by the length check, so the body runs only when there is at
        // least one character.
        if (chars.length > 0) do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning makes equal results share a single instance.
        return new String(chars).intern();
    }
}
