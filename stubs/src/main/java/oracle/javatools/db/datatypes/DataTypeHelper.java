// Stand-in for the host IDE's API: finds the data type that a column's usage names.
package oracle.javatools.db.datatypes;

import oracle.javatools.db.DBException;

public final class DataTypeHelper {
    private DataTypeHelper() {
    }

    public static DataType getDataType(DataTypeUsage usage) throws DBException {
        if (usage == null || usage.getTypeName() == null || usage.getTypeName().isBlank()) {
            throw new DBException("Column has no data type");
        }
        return new DataType(usage.getTypeName(), usage.getJdbcType());
    }
}
