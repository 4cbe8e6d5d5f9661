// Stand-in for the host IDE's API: a tree of named, typed settings values with change listeners.
package oracle.javatools.data;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HashStructure {
    private final HashStructure parent;
    private final Map<String, String> values = new TreeMap<>();
    private final Map<String, HashStructure> children = new TreeMap<>();
    private final List<StructureChangeListener> listeners = new CopyOnWriteArrayList<>();

    private HashStructure(HashStructure parent) {
        this.parent = parent;
    }

    public static HashStructure newInstance() {
        return new HashStructure(null);
    }

    /** The child structure of that name, created when missing. */
    public synchronized HashStructure getOrCreateHashStructure(String name) {
        return children.computeIfAbsent(name == null ? "" : name, n -> new HashStructure(this));
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        put(key, Integer.toString(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return "true".equals(value) || (!"false".equals(value) && defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, Boolean.toString(value));
    }

    private void put(String key, String value) {
        synchronized (this) {
            String old = value == null ? values.remove(key) : values.put(key, value);
            if (value == null ? old == null : value.equals(old)) {
                return;
            }
        }
        EventObject event = new EventObject(this);
        for (HashStructure s = this; s != null; s = s.parent) {
            for (StructureChangeListener listener : s.listeners) {
                listener.structureValuesChanged(event);
            }
        }
    }

    public void addStructureChangeListener(StructureChangeListener listener) {
        listeners.add(listener);
    }

    public void removeStructureChangeListener(StructureChangeListener listener) {
        listeners.remove(listener);
    }

    /** Writes this tree into flat properties: path segments (URL-encoded) joined by '/', last one the key. */
    public synchronized void store(Properties target) {
        store(target, "");
    }

    private synchronized void store(Properties target, String prefix) {
        values.forEach((k, v) -> target.setProperty(prefix + encode(k), v));
        children.forEach((n, child) -> child.store(target, prefix + encode(n) + "/"));
    }

    /** Reads values written by {@link #store(Properties)} (no events). */
    public void load(Properties source) {
        for (String path : source.stringPropertyNames()) {
            String[] parts = path.split("/", -1);
            HashStructure s = this;
            for (int i = 0; i < parts.length - 1; i++) {
                s = s.getOrCreateHashStructure(decode(parts[i]));
            }
            synchronized (s) {
                s.values.put(decode(parts[parts.length - 1]), source.getProperty(path));
            }
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
