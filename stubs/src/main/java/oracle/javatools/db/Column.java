// Stand-in for the host IDE's API: a column of a table or view, as the database describes it.
package oracle.javatools.db;

import oracle.javatools.db.datatypes.DataTypeUsage;

public class Column implements DBObject {
    private final String name;
    private final DataTypeUsage dataTypeUsage;
    private final boolean notNull;

    Column(String name, DataTypeUsage dataTypeUsage, boolean notNull) {
        this.name = name;
        this.dataTypeUsage = dataTypeUsage;
        this.notNull = notNull;
    }

    @Override
    public String getName() {
        return name;
    }

    public DataTypeUsage getDataTypeUsage() {
        return dataTypeUsage;
    }

    public boolean isNotNull() {
        return notNull;
    }

    @Override
    public String toString() {
        return name;
    }
}
