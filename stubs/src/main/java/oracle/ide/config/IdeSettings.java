// Stand-in for the host IDE's API: the IDE settings (setting data by key, registered preference panels).
package oracle.ide.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.panels.Navigable;

public final class IdeSettings {
    private static final IdeSettings INSTANCE = new IdeSettings();
    private static final List<Navigable> NAVIGABLES = new CopyOnWriteArrayList<>();

    private IdeSettings() {
    }

    public static IdeSettings getInstance() {
        return INSTANCE;
    }

    public static void registerUI(Navigable navigable) {
        NAVIGABLES.add(navigable);
    }

    /** The preference panels registered so far, in order. */
    public static List<Navigable> getNavigables() {
        return List.copyOf(NAVIGABLES);
    }

    /** The setting data stored under that key by any client setting, or null. */
    public Object getData(String key) {
        return ClientSetting.findData(key);
    }
}
