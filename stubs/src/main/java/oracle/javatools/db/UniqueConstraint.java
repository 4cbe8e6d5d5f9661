// Stand-in for the host IDE's API: a unique key constraint.
package oracle.javatools.db;

public class UniqueConstraint extends Constraint {
    UniqueConstraint(String name, Relation relation, Column[] columns) {
        super(name, relation, columns);
    }
}
