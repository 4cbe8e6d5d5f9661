// Stand-in for the host IDE's API: runs a wizard's dialog modally and tells whether OK was chosen.
package oracle.ide.dialogs;

import java.awt.GraphicsEnvironment;

import oracle.bali.ewt.dialog.JEWTDialog;

public final class WizardLauncher {
    private WizardLauncher() {
    }

    public static boolean runDialog(JEWTDialog dialog) {
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        return dialog.isOK();
    }
}
