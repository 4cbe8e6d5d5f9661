// Stand-in for the host IDE's API: a piece of SQL text.
package oracle.javatools.db.sql;

public class SQLFragment {
    private final String sqlText;

    public SQLFragment(String sqlText) {
        this.sqlText = sqlText;
    }

    public String getSQLText() {
        return sqlText;
    }

    @Override
    public String toString() {
        return sqlText;
    }
}
