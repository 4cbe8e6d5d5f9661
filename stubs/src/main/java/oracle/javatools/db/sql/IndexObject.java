// Stand-in for the host IDE's API: one column or expression of an index.
package oracle.javatools.db.sql;

public class IndexObject {
    private final SQLFragment expression;

    public IndexObject(SQLFragment expression) {
        this.expression = expression;
    }

    public SQLFragment getExpression() {
        return expression;
    }

    @Override
    public String toString() {
        return String.valueOf(expression);
    }
}
