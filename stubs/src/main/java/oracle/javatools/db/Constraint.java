// Stand-in for the host IDE's API: a constraint of a table (primary, unique or foreign key).
package oracle.javatools.db;

public abstract class Constraint implements DBObject {
    private final String name;
    private final Relation relation;
    private final Column[] columns;

    Constraint(String name, Relation relation, Column[] columns) {
        this.name = name;
        this.relation = relation;
        this.columns = columns;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The table the constraint belongs to. */
    public Relation getRelation() {
        return relation;
    }

    /** The constrained columns, in key order. */
    public Column[] getColumns() {
        return columns.clone();
    }

    @Override
    public String toString() {
        return name;
    }
}
