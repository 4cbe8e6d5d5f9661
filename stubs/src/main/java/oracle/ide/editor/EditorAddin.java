// Stand-in for the host IDE's API: an add-in that contributes an editor class.
package oracle.ide.editor;

import oracle.ide.Addin;
import oracle.ide.util.MenuSpec;

public abstract class EditorAddin implements Addin {
    public abstract Class getEditorClass();

    public boolean isDefault() {
        return false;
    }

    public boolean restoreAtStartup() {
        return false;
    }

    public MenuSpec getMenuSpecification() {
        return null;
    }

    @Override
    public void initialize() {
    }
}
