// Stand-in for the host IDE's API: any named object of a database.
package oracle.javatools.db;

public interface DBObject {
    String getName();
}
