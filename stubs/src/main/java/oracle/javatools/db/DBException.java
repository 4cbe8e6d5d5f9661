// Stand-in for the host IDE's API: the checked error of the database object API.
package oracle.javatools.db;

public class DBException extends Exception {
    private static final long serialVersionUID = 1L;

    public DBException(String message) {
        super(message);
    }

    public DBException(String message, Throwable cause) {
        super(message, cause);
    }
}
