// Stand-in for the host IDE's API: base class of an editor opened on a node.
package oracle.ide.editor;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.view.View;

public abstract class Editor extends View {
    private Context context;

    /** Called by the host once the context (node and view) is set. */
    public abstract void open();

    public abstract Component getGUIComponent();

    /** Called by the host when the editor is closed. */
    public void close() {
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
