// Stand-in for the host IDE's API: runs a wizard's dialog modally and tells whether OK was chosen.
package oracle.ide.dialogs;

import java.awt.GraphicsEnvironment;
import java.util.function.Predicate;

import oracle.bali.ewt.dialog.JEWTDialog;

public final class WizardLauncher {
    private static volatile Predicate<JEWTDialog> responder;

    private WizardLauncher() {
    }

    /**
     * Lets a test answer the dialog instead of a user (e.g. fill its content and call commit());
     * null restores showing it on screen.
     */
    public static void setResponder(Predicate<JEWTDialog> answer) {
        responder = answer;
    }

    public static boolean runDialog(JEWTDialog dialog) {
        Predicate<JEWTDialog> answer = responder;
        if (answer != null) {
            try {
                return answer.test(dialog);
            } finally {
                dialog.dispose();
            }
        }
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        return dialog.isOK();
    }
}
