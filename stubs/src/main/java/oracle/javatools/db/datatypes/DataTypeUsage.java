// Stand-in for the host IDE's API: the data type of one column with its size and scale.
package oracle.javatools.db.datatypes;

public class DataTypeUsage {
    private final String typeName;
    private final int jdbcType;
    private final int size;
    private final int scale;

    /**
     * @param typeName the database's type name (JDBC TYPE_NAME)
     * @param jdbcType the java.sql.Types code (JDBC DATA_TYPE)
     * @param size     length or precision (JDBC COLUMN_SIZE); 0 or less when the type has none
     * @param scale    digits after the point (JDBC DECIMAL_DIGITS); 0 or less when none
     */
    public DataTypeUsage(String typeName, int jdbcType, int size, int scale) {
        this.typeName = typeName;
        this.jdbcType = jdbcType;
        this.size = size;
        this.scale = scale;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getJdbcType() {
        return jdbcType;
    }

    public int getSize() {
        return size;
    }

    public int getScale() {
        return scale;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
