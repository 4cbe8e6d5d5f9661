// Stand-in for the host IDE's API: a schema of a database connection.
package oracle.javatools.db;

public class Schema implements DBObject {
    private final Database database;
    private final String name;

    Schema(Database database, String name) {
        this.database = database;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    Database getDatabase() {
        return database;
    }

    @Override
    public String toString() {
        return name;
    }
}
