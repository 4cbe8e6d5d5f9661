// Stand-in for the host IDE's API: a primary key constraint (a unique key too).
package oracle.javatools.db;

public class PKConstraint extends UniqueConstraint {
    PKConstraint(String name, Relation relation, Column[] columns) {
        super(name, relation, columns);
    }
}
