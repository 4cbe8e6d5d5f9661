/*
 * Filters a Swing file chooser so that it shows every directory and only those files whose
 * lower-cased name ends with a suffix from a static table. The same table supplies the description
 * that the chooser displays. Both strings are built once in the static initializer: index 0 is the
 * suffix and index 1 is the description. The DiagramOwner is stored but no method here reads it.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class FileExtensionFilter extends FileFilter {

    /**
     * Index 0 holds the matched suffix and index 1 the description text. Only the static block
     * fills the table.
     */
    private static final String[] strings;

    // the literals are stored XOR-scrambled with a five-value key
    static {
        final String[] decoded = new String[2];
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 119;
                    break;
            }
            // Character index 3 uses key 18 and index 4 uses key 119, and the key pattern starts
            // again at index 5.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 119;
                    break;
            }
            // Uses the same position-based keys as the first entry.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        decoded[1] = new String(chars).intern();
        strings = decoded;
    }

    final DiagramOwner owner;

    public FileExtensionFilter(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(final File file) {
        // Directories always pass, so the user can browse into them.
        if (file.isDirectory()) {
            return true;
        }
        // The match is case-insensitive only if the stored suffix is itself lower-case, because
        // only the file name is lower-cased.
        final String fileName = file.getName().toLowerCase();
        return fileName.endsWith(FileExtensionFilter.strings[0]);
    }

    @Override
    public String getDescription() {
        // Returns the second table entry. The first entry is used only for matching.
        return FileExtensionFilter.strings[1];
    }
}
