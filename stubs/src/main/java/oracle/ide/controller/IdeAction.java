// Stand-in for the host IDE's API: the one action of each command id, dispatched to the active view's controller.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

public final class IdeAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private static final Map<Integer, IdeAction> ACTIONS = new ConcurrentHashMap<>();

    private final int commandId;

    private IdeAction(int commandId) {
        super("Command " + commandId);
        this.commandId = commandId;
    }

    public static IdeAction find(int commandId) {
        return ACTIONS.computeIfAbsent(commandId, IdeAction::new);
    }

    public int getCommandId() {
        return commandId;
    }

    /** The context of the active view, or null when no view is active. */
    public static Context getActiveContext() {
        View view = Ide.getActiveView();
        return view == null ? null : view.getContext();
    }

    private static Controller controllerOf(Context context) {
        return context == null || context.getView() == null ? null : context.getView().getController();
    }

    /** Asks the active view's controller whether this command is enabled; disabled if no controller answers. */
    public boolean updateAction() {
        Context context = getActiveContext();
        Controller controller = controllerOf(context);
        if (controller == null || !controller.update(this, context)) {
            setEnabled(false);
        }
        return isEnabled();
    }

    /** Hands this command to the active view's controller; true if it handled it. */
    public boolean performAction() {
        Context context = getActiveContext();
        Controller controller = controllerOf(context);
        return controller != null && controller.handleEvent(this, context);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (updateAction()) {
            performAction();
        }
    }
}
