// Stand-in for the host IDE's API: a dockable window view (title, tab, GUI).
package oracle.ide.docking;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

public class DockableWindow extends View implements Dockable {
    private final View owner;
    private final String id;

    public DockableWindow(View owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    public View getOwner() {
        return owner;
    }

    public String getId() {
        return id;
    }

    @Override
    public Context getContext() {
        return getContext(null);
    }

    public Context getContext(EventObject event) {
        return Context.newIdeContext(this, event);
    }

    /** Makes this the active view. */
    public void activate() {
        Ide.setActiveView(this);
    }

    public String getTitleName() {
        return id;
    }

    public String getTabName() {
        return getTitleName();
    }

    public Component getGUI() {
        return null;
    }

    public Icon getTabIcon() {
        return null;
    }
}
