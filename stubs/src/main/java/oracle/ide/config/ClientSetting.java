// Stand-in for the host IDE's API: a named group of setting objects of an add-in (kept in memory).
package oracle.ide.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientSetting {
    private static final Map<String, ClientSetting> SETTINGS = new ConcurrentHashMap<>();

    private final Map<String, Object> data = new ConcurrentHashMap<>();

    private ClientSetting() {
    }

    public static ClientSetting findOrCreate(String name) {
        return SETTINGS.computeIfAbsent(name == null ? "" : name, n -> new ClientSetting());
    }

    static Object findData(String key) {
        for (ClientSetting setting : SETTINGS.values()) {
            Object value = setting.getData(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public boolean hasData(String key) {
        return data.containsKey(key);
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void putData(String key, Object value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }
}
