// Stand-in for the host IDE's API: creates the dockable of a view id.
package oracle.ide.docking;

import oracle.ide.layout.ViewId;

public interface DockableFactory {
    Dockable getDockable(ViewId id);
}
