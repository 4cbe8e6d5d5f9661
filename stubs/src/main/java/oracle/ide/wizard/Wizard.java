// Stand-in for the host IDE's API: an entry of the File > New gallery.
package oracle.ide.wizard;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.util.MenuSpec;

public abstract class Wizard {
    public boolean isAvailable(Context context) {
        return true;
    }

    public abstract boolean invoke(Context context);

    public String getShortLabel() {
        return null;
    }

    public Icon getIcon() {
        return null;
    }

    public MenuSpec getMenuSpecification() {
        return null;
    }
}
