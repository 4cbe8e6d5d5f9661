// Stand-in for the host IDE's API: label, mnemonic and icon of a menu item.
package oracle.ide.util;

import javax.swing.Icon;

public class MenuSpec {
    private final String label;
    private final Icon icon;

    public MenuSpec(String label, Integer mnemonic, Icon icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public Icon getIcon() {
        return icon;
    }
}
