// Stand-in for the host IDE's API: maps file extensions to the node class the host creates for a file.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.net.URLFileSystem;

public final class Recognizer {
    private static final Map<String, Class<?>> BY_EXTENSION = new ConcurrentHashMap<>();

    private Recognizer() {
    }

    /** A blank extension stands for file names without an extension. */
    public static void mapExtensionToClass(String extension, Class nodeClass) {
        BY_EXTENSION.put(normalize(extension), nodeClass);
    }

    private static String normalize(String extension) {
        String ext = extension == null ? "" : extension.trim();
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        return ext.toLowerCase(Locale.ROOT);
    }

    /** The extension of the URL's file name, "" when it has none. */
    public static String extensionOf(URL url) {
        String name = URLFileSystem.getFileName(url);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** The node class mapped to the URL's extension, or null. */
    public static Class<?> findNodeClass(URL url) {
        return BY_EXTENSION.get(extensionOf(url));
    }

    /** A new node of the mapped class (no-argument constructor, then setURL), or null when none is mapped. */
    public static Node createNode(URL url) throws IOException {
        Class<?> nodeClass = findNodeClass(url);
        if (nodeClass == null) {
            return null;
        }
        try {
            Node node = (Node) nodeClass.getDeclaredConstructor().newInstance();
            node.setURL(url);
            return node;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IOException("Cannot create node " + nodeClass.getName(), e);
        }
    }
}
