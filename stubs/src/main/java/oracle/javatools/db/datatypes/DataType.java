// Stand-in for the host IDE's API: a data type; writes the DDL of a column's type with its size and scale.
package oracle.javatools.db.datatypes;

import java.sql.Types;

public class DataType {
    private final String name;
    private final int jdbcType;

    DataType(String name, int jdbcType) {
        this.name = name;
        this.jdbcType = jdbcType;
    }

    public String getName() {
        return name;
    }

    /** E.g. VARCHAR2(20), NUMBER(10,2), NUMBER(10), DATE: length for character and binary types, precision and scale for exact numbers. */
    public String getDDL(DataTypeUsage usage) {
        if (name.indexOf('(') >= 0 || usage.getSize() <= 0) {
            return name;
        }
        switch (jdbcType) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.BINARY:
            case Types.VARBINARY:
                return name + "(" + usage.getSize() + ")";
            case Types.NUMERIC:
            case Types.DECIMAL:
                return usage.getScale() > 0
                        ? name + "(" + usage.getSize() + "," + usage.getScale() + ")"
                        : name + "(" + usage.getSize() + ")";
            default:
                return name;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
