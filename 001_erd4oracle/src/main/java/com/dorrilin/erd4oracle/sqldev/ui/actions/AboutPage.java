/*
 * Builds a page for the IDE's About box. Its name is looked up through Resources from a key that
 * the static initializer builds once, and its content is the panel returned by
 * ComponentRegistry.getPanel().
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dialogs.ComponentRegistry;

import oracle.ide.help.AboutBoxPage;

public class AboutPage extends AboutBoxPage {
    /**
     * Resource key for the page name. It is assigned only in the static block, which runs before
     * any constructor.
     */
    private static final String title;

    // the literal is stored XOR-scrambled with a five-value key
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int key;
            // The key is picked from the character's position modulo five, so index 7 uses key 68
            // because 7 % 5 is 2.
            switch (index % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        title = new String(chars).intern();
    }

    public AboutPage() {
        super();
        // The name is resolved when the page is constructed, not when it is shown.
        this.setName(Resources.getString(AboutPage.title));
        this.setComponent(ComponentRegistry.getPanel());
    }

    /**
     * Does nothing, since the constructor has already set both the name and the component.
     */
    protected void populate() {
    }
}
