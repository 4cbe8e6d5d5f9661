// Stand-in for the host IDE's API: keeps the File > New gallery entries.
package oracle.ide.wizard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WizardManager {
    private static final WizardManager INSTANCE = new WizardManager();
    private final List<Wizard> wizards = new CopyOnWriteArrayList<>();

    public static WizardManager getInstance() {
        return INSTANCE;
    }

    public void registerWizard(Wizard wizard) {
        wizards.add(wizard);
    }

    public List<Wizard> getWizards() {
        return List.copyOf(wizards);
    }
}
