// Stand-in for the host IDE's API: a table with its primary, unique and foreign keys and its indexes,
// read from JDBC metadata (unique constraints from the standard INFORMATION_SCHEMA views where the
// database has them, else from its unique indexes).
package oracle.javatools.db;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.javatools.db.sql.IndexObject;
import oracle.javatools.db.sql.SQLFragment;

public class Table extends Relation {
    private static final String UNIQUE_CONSTRAINTS =
            "SELECT tc.CONSTRAINT_NAME, kcu.COLUMN_NAME"
            + " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS tc"
            + " JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE kcu"
            + " ON kcu.CONSTRAINT_SCHEMA = tc.CONSTRAINT_SCHEMA AND kcu.CONSTRAINT_NAME = tc.CONSTRAINT_NAME"
            + " AND kcu.TABLE_SCHEMA = tc.TABLE_SCHEMA AND kcu.TABLE_NAME = tc.TABLE_NAME"
            + " WHERE tc.CONSTRAINT_TYPE = 'UNIQUE' AND tc.TABLE_SCHEMA = ? AND tc.TABLE_NAME = ?"
            + " ORDER BY tc.CONSTRAINT_NAME, kcu.ORDINAL_POSITION";

    private Index[] indexes;

    Table(Database database, Schema schema, String name) {
        super(database, schema, name);
    }

    @Override
    public String getType() {
        return "TABLE";
    }

    public Index[] getIndexes() {
        ensureLoaded();
        return indexes.clone();
    }

    @Override
    void readDetails(DatabaseMetaData md) throws SQLException, DBException {
        String schemaName = getSchema().getName();
        List<Constraint> list = new ArrayList<>();

        // primary key
        TreeMap<Integer, String> pkColumns = new TreeMap<>();
        String pkName = null;
        try (ResultSet rs = md.getPrimaryKeys(null, schemaName, getName())) {
            while (rs.next()) {
                pkColumns.put(rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME"));
                pkName = rs.getString("PK_NAME");
            }
        }
        List<String> pk = new ArrayList<>(pkColumns.values());
        if (!pk.isEmpty()) {
            list.add(new PKConstraint(pkName, this, columns(pk)));
        }

        // indexes
        Map<String, List<String>> indexColumns = new LinkedHashMap<>();
        Map<String, Boolean> indexUnique = new LinkedHashMap<>();
        try (ResultSet rs = md.getIndexInfo(null, schemaName, getName(), false, true)) {
            Map<String, TreeMap<Integer, String>> ordered = new LinkedHashMap<>();
            while (rs.next()) {
                String indexName = rs.getString("INDEX_NAME");
                if (indexName == null || rs.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic) {
                    continue;
                }
                TreeMap<Integer, String> cols = ordered.computeIfAbsent(indexName, k -> new TreeMap<>());
                String columnName = rs.getString("COLUMN_NAME");
                if (columnName != null) {
                    cols.put((int) rs.getShort("ORDINAL_POSITION"), columnName);
                }
                indexUnique.put(indexName, !rs.getBoolean("NON_UNIQUE"));
            }
            ordered.forEach((k, v) -> indexColumns.put(k, new ArrayList<>(v.values())));
        }
        List<Index> indexList = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : indexColumns.entrySet()) {
            IndexObject[] objects = e.getValue().stream()
                    .map(c -> new IndexObject(new SQLFragment(c))).toArray(IndexObject[]::new);
            indexList.add(new Index(e.getKey(), getSchema(), objects));
        }
        indexes = indexList.toArray(new Index[0]);

        // unique constraints
        Map<String, List<String>> unique = new LinkedHashMap<>();
        try (PreparedStatement ps = database.connection().prepareStatement(UNIQUE_CONSTRAINTS)) {
            ps.setString(1, schemaName);
            ps.setString(2, getName());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    unique.computeIfAbsent(rs.getString(1), k -> new ArrayList<>()).add(rs.getString(2));
                }
            }
        } catch (SQLException noInformationSchema) {
            // the database has no standard INFORMATION_SCHEMA: its unique indexes other than the key's
            unique.clear();
            for (Map.Entry<String, List<String>> e : indexColumns.entrySet()) {
                if (indexUnique.get(e.getKey()) && !e.getValue().isEmpty() && !e.getValue().equals(pk)) {
                    unique.put(e.getKey(), e.getValue());
                }
            }
        }
        unique.forEach((k, v) -> list.add(new UniqueConstraint(k, this, columns(v))));

        // foreign keys
        Map<String, List<String[]>> fks = new LinkedHashMap<>();
        try (ResultSet rs = md.getImportedKeys(null, schemaName, getName())) {
            int unnamed = 0;
            while (rs.next()) {
                String fkName = rs.getString("FK_NAME");
                if (fkName == null) {
                    if (rs.getShort("KEY_SEQ") == 1) {
                        unnamed++;
                    }
                    fkName = "\u0000" + unnamed;
                }
                fks.computeIfAbsent(fkName, k -> new ArrayList<>()).add(new String[] {
                    rs.getString("FKCOLUMN_NAME"), rs.getString("PKTABLE_SCHEM"), rs.getString("PKTABLE_NAME"),
                    rs.getString("PKCOLUMN_NAME"), rs.getString("PK_NAME"), rs.getString("KEY_SEQ")});
            }
        }
        for (Map.Entry<String, List<String[]>> e : fks.entrySet()) {
            List<String[]> rows = e.getValue();
            rows.sort((a, b) -> Integer.compare(Integer.parseInt(a[5]), Integer.parseInt(b[5])));
            List<String> fkCols = new ArrayList<>();
            String[] refCols = new String[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                fkCols.add(rows.get(i)[0]);
                refCols[i] = rows.get(i)[3];
            }
            String[] first = rows.get(0);
            String fkName = e.getKey().startsWith("\u0000") ? null : e.getKey();
            DBObjectID ref = new DBObjectID(database, first[1], first[2], first[4], refCols);
            list.add(new FKConstraint(fkName, this, columns(fkCols), ref));
        }

        constraints = list.toArray(new Constraint[0]);
    }
}
