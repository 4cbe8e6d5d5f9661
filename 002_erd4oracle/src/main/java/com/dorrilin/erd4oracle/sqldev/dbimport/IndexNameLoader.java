/*
 * Reads the names of a table's unique indexes through JDBC database metadata. The constructor
 * stores the connection, schema and table; call() just returns loadIndexNames(), so the work can
 * run on an executor. Each result row yields the string in a column whose label is produced by
 * decode when the class is initialized. On SQLException the error is reported and the names
 * gathered so far are returned.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.errors.ErrorReporter;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Load index names for a table
 *
 */
class IndexNameLoader implements Callable
{
    private String tableName;
    private String schemaName;
    private Connection connection;
    final ModelObjectLoader owner;
    /**
     * Computed once at class initialization and shared by all instances.
     */
    private static final String decodedText = decode("");
    public IndexNameLoader(ModelObjectLoader owner,Connection connection, String schemaName,String tableName)
    {
        this.owner = owner;
        this.connection = connection;
        this.schemaName = schemaName;
        this.tableName = tableName;

    }

    // strings are stored XOR-ed with a repeating five-value key
    private static String decode(String encoded)
    {
        // XOR with the same key restores the input, so one routine serves both directions.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0: key = 20; break;
            case 1: key = 80; break;
            case 2: key = 82; break;
            case 3: key = 56; break;
            default: key = 53; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern() returns the canonical pooled instance of the result.
        return new String(chars).intern();
    }

    /*
     * Returns the names of the table's unique indexes.
     */
    public List loadIndexNames()
    {
        // Returned as is, possibly empty, on a null result set or an early failure.
        List indexNames = new ArrayList();

        try {
            DatabaseMetaData metaData = connection.getMetaData();
            // A null catalog leaves catalog out of the search; unique=true limits rows to unique
            // indexes, and approximate=true lets the driver return approximate or cached values.
            ResultSet indexInfo = metaData.getIndexInfo(null, schemaName, tableName, true, true);

            if (indexInfo == null)
            {
                return indexNames;
            }
            while (indexInfo.next())
            {
                // One list entry per result row, in the order the driver returns them.
                indexNames.add(indexInfo.getString(decodedText));
            }
            indexInfo.close();
        }
        catch (SQLException e)
        {
            // Execution falls through to return the partial list rather than propagating the
            // error.
            ErrorReporter.report(e);
        }
        return indexNames;
    }

    public Object call()
    {
        return loadIndexNames();
    }
}
