// Stand-in for the host IDE's API: opening an editor on a node in the editor area.
package oracle.ide.editor;

import java.io.IOException;

import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.javatools.dialogs.ExceptionDialog;

public final class EditorUtil {
    private EditorUtil() {
    }

    public static void openDefaultEditorInFrame(Node node) {
        try {
            if (EditorManager.getEditorManager().openEditor(node) == null) {
                System.err.println("No editor is registered for " + node.getURL());
            }
        } catch (IOException | RuntimeException e) {
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), e);
        }
    }
}
