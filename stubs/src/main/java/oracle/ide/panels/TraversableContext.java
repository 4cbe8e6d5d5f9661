// Stand-in for the host IDE's API: what a preference panel reads and writes (the property storage).
package oracle.ide.panels;

import oracle.javatools.data.PropertyStorage;

public class TraversableContext {
    private final PropertyStorage storage;

    public TraversableContext(PropertyStorage storage) {
        this.storage = storage;
    }

    public PropertyStorage getPropertyStorage() {
        return storage;
    }
}
