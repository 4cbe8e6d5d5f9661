// Stand-in for the host IDE's API: a view (editor or dockable window) with its context and command controller.
package oracle.ide.view;

import oracle.ide.Context;
import oracle.ide.controller.Controller;

public abstract class View {
    public abstract Context getContext();

    /** The controller the host dispatches commands to while this view is active; none by default. */
    public Controller getController() {
        return null;
    }
}
