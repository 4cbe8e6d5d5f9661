// Stand-in for the host IDE's API: a foreign key constraint.
package oracle.javatools.db;

public class FKConstraint extends Constraint {
    private final DBObjectID referenceID;

    FKConstraint(String name, Relation relation, Column[] columns, DBObjectID referenceID) {
        super(name, relation, columns);
        this.referenceID = referenceID;
    }

    /** Identifies the primary or unique key of the referenced table. */
    public DBObjectID getReferenceID() {
        return referenceID;
    }
}
