// Stand-in for the host IDE's API: a view (columns only).
package oracle.javatools.db;

public class View extends Relation {
    View(Database database, Schema schema, String name) {
        super(database, schema, name);
    }

    @Override
    public String getType() {
        return "VIEW";
    }
}
