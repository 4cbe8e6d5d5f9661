// Stand-in for the host IDE's API: keeps dockable factories and which dockables are docked and visible.
package oracle.ide.docking;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import oracle.ide.layout.ViewId;

public final class DockStation {
    private static final DockStation INSTANCE = new DockStation();

    private final Map<String, DockableFactory> factories = new LinkedHashMap<>();
    private final Set<Dockable> visible = ConcurrentHashMap.newKeySet();
    private final List<Consumer<Dockable>> changeListeners = new CopyOnWriteArrayList<>();

    public static DockStation getDockStation() {
        return INSTANCE;
    }

    public synchronized void registerDockableFactory(String id, DockableFactory factory) {
        factories.put(id == null ? "" : id, factory);
    }

    /** Asks the factory registered under the view id's type; null when there is none. */
    public Dockable getDockable(ViewId id) {
        DockableFactory factory;
        synchronized (this) {
            factory = factories.get(id.getType() == null ? "" : id.getType());
        }
        return factory == null ? null : factory.getDockable(id);
    }

    public void dock(Dockable dockable, DockingParam param) {
        if (dockable != null) {
            setDockableVisible(dockable, true);
        }
    }

    public boolean isDockableVisible(Dockable dockable) {
        return visible.contains(dockable);
    }

    public void setDockableVisible(Dockable dockable, boolean show) {
        boolean changed = show ? visible.add(dockable) : visible.remove(dockable);
        if (changed) {
            for (Consumer<Dockable> listener : changeListeners) {
                listener.accept(dockable);
            }
        }
    }

    public void activateDockable(Dockable dockable) {
        if (dockable instanceof DockableWindow window) {
            window.activate();
        }
    }

    /** Lets the host show or hide a dockable when its visible state changes. */
    public void addChangeListener(Consumer<Dockable> listener) {
        changeListeners.add(listener);
    }
}
