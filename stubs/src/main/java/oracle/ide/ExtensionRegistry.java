// Stand-in for the host IDE's API: the registry of loaded extensions by id.
package oracle.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ide.extension.Extension;

public final class ExtensionRegistry {
    private static final ExtensionRegistry INSTANCE = new ExtensionRegistry();
    private final Map<String, Extension> extensions = new ConcurrentHashMap<>();

    public static ExtensionRegistry getExtensionRegistry() {
        return INSTANCE;
    }

    public void addExtension(Extension extension) {
        extensions.put(extension.getId(), extension);
    }

    /** The extension with that id, or null when none is loaded under it. */
    public Extension findExtension(String id) {
        return id == null ? null : extensions.get(id);
    }
}
