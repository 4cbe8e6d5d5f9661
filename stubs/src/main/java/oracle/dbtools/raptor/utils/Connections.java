// Stand-in for the host IDE's API: the named database connections of the IDE. They are read from the
// properties file that the system property "ide.connections.file" names, one connection per name:
//   <name>.url=jdbc:h2:...   <name>.user=...   <name>.password=...
// and can also be registered in code (addConnection). Each name keeps one open JDBC connection.
package oracle.dbtools.raptor.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;

public final class Connections {
    /** The system property that names the connections file. */
    public static final String FILE_PROPERTY = "ide.connections.file";

    private static Connections instance;

    private final Map<String, String[]> settings = new LinkedHashMap<>();
    private final Map<String, Connection> open = new LinkedHashMap<>();
    private final Map<String, Database> databases = new LinkedHashMap<>();

    private Connections() {
        String file = System.getProperty(FILE_PROPERTY);
        if (file != null && !file.isBlank()) {
            Properties p = new Properties();
            try (InputStream in = Files.newInputStream(Path.of(file))) {
                p.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the connections file " + file + ": " + e.getMessage(), e);
            }
            for (String key : new TreeSet<>(p.stringPropertyNames())) {
                if (key.endsWith(".url")) {
                    String name = key.substring(0, key.length() - ".url".length());
                    settings.put(name, new String[] {p.getProperty(key).trim(),
                        p.getProperty(name + ".user", ""), p.getProperty(name + ".password", "")});
                }
            }
        }
    }

    public static synchronized Connections getInstance() {
        if (instance == null) {
            instance = new Connections();
        }
        return instance;
    }

    /** Registers (or replaces) a named connection. */
    public synchronized void addConnection(String name, String url, String user, String password) {
        removeConnection(name);
        settings.put(name, new String[] {url, user == null ? "" : user, password == null ? "" : password});
    }

    /** Forgets a named connection and closes its open JDBC connection. */
    public synchronized void removeConnection(String name) {
        settings.remove(name);
        databases.remove(name);
        Connection c = open.remove(name);
        if (c != null) {
            try {
                c.close();
            } catch (SQLException ignored) {
                // closing a connection that is being forgotten
            }
        }
    }

    public synchronized String[] getConnectionNames() {
        return settings.keySet().toArray(new String[0]);
    }

    /** The open JDBC connection of that name (opened on first use, and again if it was closed). */
    public synchronized Connection getConnection(String name) throws DBException {
        String[] s = settings.get(name);
        if (s == null) {
            throw new DBException("No connection named " + name);
        }
        try {
            Connection c = open.get(name);
            if (c == null || c.isClosed()) {
                c = DriverManager.getConnection(s[0], s[1], s[2]);
                open.put(name, c);
            }
            return c;
        } catch (SQLException e) {
            throw new DBException("Cannot connect " + name + ": " + e.getMessage(), e);
        }
    }

    /** The database of that connection; connects if not yet connected. */
    public synchronized Database getDatabase(String name) throws DBException {
        getConnection(name);
        return databases.computeIfAbsent(name, Database::new);
    }

    /** True for an Oracle connection, or an H2 one in Oracle mode (the stand-in's server). */
    public synchronized boolean isOracle(String name) {
        String[] s = settings.get(name);
        if (s == null) {
            return false;
        }
        String url = s[0].toLowerCase();
        return url.startsWith("jdbc:oracle:") || (url.startsWith("jdbc:h2:") && url.contains(";mode=oracle"));
    }

    public String getDisplayName(String name) {
        return name;
    }
}
