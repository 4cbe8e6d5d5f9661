/*
 * Builds an ER model table or view from a database object picked in the IDE: the source is
 * resolved to a javatools DBObject, and its columns, constraints, indexes or a view's referenced
 * objects are copied into the ERTable or ERView handed to the constructor. The constructor chosen
 * fixes which target is filled and stamps it with connection metadata at once; the caller then
 * calls the matching loadTable or loadView. buildTable adds columns first because the constraint
 * and index steps attach to those columns by name. Index names and view references come from
 * helper loaders that run inline or on a separate thread, depending on DiagramNodeContent's
 * execution mode, and the caller waits for the result either way.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.model.ERAKConstraint;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERConnectionProperty;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERInversionEntry;
import com.dorrilin.erd4oracle.model.ERModel;
import com.dorrilin.erd4oracle.model.ERNamedObject;
import com.dorrilin.erd4oracle.model.ERPKConstraint;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.errors.ErrorReporter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.logging.Logger;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.Database;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.Index;
import oracle.javatools.db.PKConstraint;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.UniqueConstraint;
import oracle.javatools.db.datatypes.DataType;
import oracle.javatools.db.datatypes.DataTypeHelper;
import oracle.javatools.db.sql.IndexObject;
import oracle.javatools.db.sql.SQLFragment;

/**
 * Each instance serves one target object; the fields set by the constructors are shared by every
 * build step and are not reset afterwards.
 */
public class ModelObjectLoader
{
    /**
     * Consulted only to find an ERTable already in the model equal to a foreign key's referenced
     * table, so the key points at that instance.
     */
    private ERModel model;
    /**
     * Either a SchemaObject used as is, or something Diagram.getObjectDescriptor turns into an
     * ObjectNode for a lookup by schema, type and name.
     */
    private Object source;
    /**
     * JDBC connection read for product metadata and passed to the index-name and referenced-object
     * loaders.
     */
    private Connection connection;
    /**
     * Key into Connections for the Database lookup, the display name and the Oracle check.
     */
    private String connectionName;
    /**
     * Only the one of table and view set by the chosen constructor is filled, so the load method
     * must match the constructor.
     */
    private ERTable table;
    private ERView view;
    private Logger logger = Logger.getLogger(EncodedStrings.toString(1));
    
    /**
     * Shared field setup for the two public constructors; it sets no target and stamps no
     * connection property.
     */
    private ModelObjectLoader(ERModel model,
                              Object source,
                              Connection connection,
                              String connectionName)
    {
        this.model = model;
        this.source = source;
        this.connection = connection;
        this.connectionName = connectionName;
    }
    
    public ModelObjectLoader(ERModel model,
                             ERTable table,
                             Object source,
                             Connection connection,
                             String connectionName)
    {
        this(model, source, connection, connectionName);
        this.table = table;
        // Runs during construction, so the connection is read right away; metadata errors are
        // absorbed rather than thrown.
        this.applyConnectionProperty(this.table);
    }
    
    public ModelObjectLoader(ERModel model,
                             ERView view,
                             Object source,
                             Connection connection,
                             String connectionName)
    {
        this(model, source, connection, connectionName);
        this.view = view;
        this.applyConnectionProperty(this.view);
    }

    private boolean isOracleConnection(String connectionName)
    {
        return Connections.getInstance().isOracle(connectionName);
    }
    
    /**
     * Returns the source directly when it already is a SchemaObject; otherwise it looks the object
     * up in the named connection's Database. A DBException is reported and null is returned.
     */
    private DBObject resolveDbObject(Object object)
    {
        DBObject dbObject = null;
        
        try
        {
            // Logs the source's runtime class name, which tells which of the two resolution paths
            // is taken.
            logger.info(EncodedStrings.toString(0) + object.getClass().getCanonicalName());
            
            if (object instanceof SchemaObject)
            {
                dbObject = (DBObject)object;
            }
            else
            {
                Database database = Connections.getInstance().getDatabase(this.connectionName);
                ObjectNode objectNode = Diagram.getObjectDescriptor(object);
                Schema schema = database.getSchema(objectNode.getSchemaName());

                dbObject = database.getObject(objectNode.getObjectType(), 
                                              schema, 
                                              objectNode.getObjectName());
            }
        }
        catch (DBException e)
        {
            ErrorReporter.report(e);
        }
        
        return dbObject;
    }
    
    public ERTable loadTable()
    {
        return this.buildTable();
    }
    
    public ERView loadView()
    {
        return this.buildView();
    }

    private ERTable buildTable()
    {
        Relation relation = (Relation)this.resolveDbObject(this.source);
        
        // A relation with zero columns takes the fallback branch, the same as one that could not
        // be resolved.
        if ((relation != null) && (relation.getColumns().length != 0))
        {
            for (Column column : relation.getColumns())
            {
                ERColumn newColumn = new ERColumn();
                
                newColumn.setName(column.getName());
                
                try
                {
                    // The column's type usage is rendered back to DDL text; if that throws, the
                    // type is stored as empty and setNotNull is skipped.
                    DataType dataType = DataTypeHelper.getDataType(column.getDataTypeUsage());
                    String ddl = dataType.getDDL(column.getDataTypeUsage());
                    
                    newColumn.setDbType(ddl);
                    newColumn.setNotNull(column.isNotNull());
                }
                catch (DBException e)
                {
                    newColumn.setDbType("");
                }
                
                this.table.addColumn(newColumn);
            }
            
            // Resolved again from the source, so each phase works on its own lookup of the
            // relation.
            relation = (Relation)this.resolveDbObject(this.source);
            
            // A constraint is tested against every branch in turn; the unique branch excludes
            // PKConstraint explicitly so a primary key is not also recorded as an alternate key.
            for (Constraint constraint : relation.getConstraints())
            {
                if (constraint instanceof PKConstraint)
                {
                    Column[] pkColumns = ((PKConstraint) constraint).getColumns();
                    ERPKConstraint pkConstraint = new ERPKConstraint();
                    
                    pkConstraint.setName(constraint.getName());
                    pkConstraint.setOwner(this.table.getOwner());

                    for (Column column : pkColumns)
                    {
                        // Key columns with no same-named ERColumn are skipped, so the constraint
                        // may end up with fewer columns than in the database.
                        ERColumn pkColumn = this.table.findColumnByName(column.getName());

                        if (pkColumn != null)
                        {
                            pkConstraint.getColumns().add(pkColumn);
                            pkColumn.setPKConstraint(pkConstraint);
                        }
                    }
                    
                    // With more than one primary key constraint the last one set wins.
                    this.table.setPKConstraint(pkConstraint);
                }

                if (constraint instanceof FKConstraint)
                {
                    Column[] fkColumns = ((FKConstraint) constraint).getColumns();

                    try
                    {
                        // The foreign key's reference ID resolves to the referenced PK or unique
                        // constraint, whose relation is the parent table.
                        Constraint referencedConstraint = (Constraint)((FKConstraint) constraint).getReferenceID().resolveID();
                        Relation sourceRelation = referencedConstraint.getRelation();
                        ERFKConstraint fkConstraint = new ERFKConstraint();
                        
                        fkConstraint.setName(constraint.getName());
                        fkConstraint.setOwner(this.table.getOwner());
                        // In this model the table being loaded is the FK's target and the
                        // referenced parent becomes its source table.
                        fkConstraint.setTargetTable(this.table);
                        
                        for (Column column : fkColumns)
                        {
                            ERColumn fkColumn = this.table.findColumnByName(column.getName());

                            if (fkColumn != null)
                            {
                                fkConstraint.getColumns().add(fkColumn);
                                fkColumn.setFKConstraint(fkConstraint);
                            }
                        }

                        // Reuse the referenced table if the model already holds it
                        ERTable referencedTable = new ERTable(sourceRelation.getSchema().getName(),
                                                              sourceRelation.getName());
                        // indexOf relies on ERTable equality against a fresh ERTable built from
                        // schema and name. If the model already holds the parent, that instance is
                        // linked; otherwise the new ERTable is linked without being added to the
                        // model.
                        int index = this.model.getTables().indexOf(referencedTable);
                        
                        if (index == -1)
                        {
                            fkConstraint.setSourceTable(referencedTable);
                        }
                        else
                        {
                            fkConstraint.setSourceTable((ERTable)this.model.getTables().get(index));
                        }

                        this.table.addFKConstraint(fkConstraint);
                    }
                    catch (DBException e)
                    {
                        // A foreign key whose reference cannot be resolved is reported and left
                        // out; the remaining constraints are still processed.
                        ErrorReporter.report(e);
                    }
                }
                
                if (constraint instanceof UniqueConstraint &&
                    !(constraint instanceof PKConstraint))
                {
                    Column[] akColumns = ((UniqueConstraint) constraint).getColumns();
                    ERAKConstraint akConstraint = new ERAKConstraint();

                    akConstraint.setName(constraint.getName());
                    akConstraint.setOwner(this.table.getOwner());

                    for (Column column : akColumns)
                    {
                        ERColumn akColumn = this.table.findColumnByName(column.getName());
                        
                        if (akColumn != null)
                        {
                            akConstraint.getColumns().add(akColumn);
                            akColumn.addAKConstraint(akConstraint);
                        }
                    }
                    
                    this.table.addAKConstraint(akConstraint);
                }
            }
        
            relation = (Relation)this.resolveDbObject(this.source);
            
            // The relation is cast to Table here, so this phase assumes the source is a table.
            Index[] tableIndexes = ((Table)relation).getIndexes();
            // Stays empty when there are no indexes, so no name query is made and the loop below
            // has nothing to classify.
            List indexNames = new ArrayList();

            if ((tableIndexes != null) &&
                (tableIndexes.length > 0))
            {
                indexNames = this.fetchIndexNames();
            }

            // Indexes named in the fetched list become alternate keys, all others inversion entries
            for (Index index : tableIndexes != null ? tableIndexes : new Index[0])
            {
                // Exact name match: listed names become alternate keys and every other index an
                // inversion entry, so an empty fetched list turns all indexes into inversion
                // entries.
                if (indexNames.contains(index.getName()))
                {
                    ERAKConstraint akConstraint = new ERAKConstraint();
                    
                    akConstraint.setName(index.getName());
                    // Owner comes from the index's own schema, unlike constraints, which take the
                    // table owner.
                    akConstraint.setOwner(index.getSchema().getName());
                    
                    for (IndexObject indexObject : index.getColumnExpressions())
                    {
                        // Columns are matched by the SQL text of each index expression, so an
                        // expression that is not a plain column name adds no column.
                        ERColumn akColumn = this.table.findColumnByName(indexObject.getExpression().getSQLText());
                        
                        if (akColumn != null)
                        {
                            akConstraint.getColumns().add(akColumn);
                            akColumn.addAKConstraint(akConstraint);
                        }
                     }
                    
                    this.table.addAKConstraint(akConstraint);
                }
                else
                {
                    ERInversionEntry inversionEntry = new ERInversionEntry();
                    
                    inversionEntry.setName(index.getName());
                    inversionEntry.setOwner(index.getSchema().getName());
                    
                    for (IndexObject indexObject : index.getColumnExpressions())
                    {
                        SQLFragment expression = indexObject.getExpression();
                        
                        if (expression != null)
                        {
                            // Same name match as for alternate keys; null expressions are skipped
                            // here.
                            ERColumn inversionColumn = this.table.findColumnByName(expression.getSQLText());
                            
                            if (inversionColumn != null)
                            {
                                inversionEntry.getColumns().add(inversionColumn);
                                inversionColumn.addInversionEntry(inversionEntry);
                            }
                        }
                    }
                    
                    this.table.addInversionEntry(inversionEntry);
                }
            }
        }
        else
        {
            // Fallback: the table gets one column with empty name and type.
            ERColumn newColumn = new ERColumn();

            newColumn.setName("");
            newColumn.setDbType("");
            this.table.addColumn(newColumn);
        }
        
        return this.table;
    }
    
    /**
     * In mode 1 IndexNameLoader runs on the calling thread; otherwise it runs in a FutureTask on a
     * new thread and get blocks until it finishes, so the call returns only after the names are
     * known either way.
     */
    private List fetchIndexNames()    
    {
        List indexNames = new ArrayList();
        
        if (DiagramNodeContent.getExecutionMode() == 1)
        {
            IndexNameLoader loader = new IndexNameLoader(this, this.connection, this.table.getOwner(), this.table.getName());

            indexNames = loader.loadIndexNames();
        }
        else
        {
            FutureTask indexNamesTask = new FutureTask(new IndexNameLoader(this, this.connection, this.table.getOwner(), this.table.getName()));

            new Thread(indexNamesTask).start();
            
            try
            {
                indexNames = (List)indexNamesTask.get();
            }
            catch (ExecutionException | InterruptedException ex)
            {
                // A failed or interrupted task yields an empty list, and the interrupt flag is
                // restored so callers higher up can still see it.
                indexNames.clear();
                if (ex instanceof InterruptedException)
                    Thread.currentThread().interrupt();
            }
        }
        
        return indexNames;
    }
    
    /**
     * Copies columns the same way as buildTable but adds no constraints or indexes; a view with
     * zero columns still takes the normal branch.
     */
    private ERView buildView()
    {
        Relation relation = (Relation)this.resolveDbObject(this.source);

        if (relation != null)
        {
            for (Column column : relation.getColumns())
            {
                ERColumn newColumn = new ERColumn();

                newColumn.setName(column.getName());
                
                try
                {
                    DataType dataType = DataTypeHelper.getDataType(column.getDataTypeUsage());
                    String ddl = dataType.getDDL(column.getDataTypeUsage());

                    newColumn.setDbType(ddl);
                    newColumn.setNotNull(column.isNotNull());
                }
                catch (DBException e)
                {
                    newColumn.setDbType("");
                }
                
                view.addColumn(newColumn);
            }
            
            // Referenced objects are queried only for Oracle connections; other views keep
            // whatever referenced objects they already had.
            if (this.isOracleConnection(this.connectionName))
            {
                // The cast requires the query result to be an ArrayList, which both the default
                // and a failed task provide.
                this.view.setReferencedObjects((ArrayList)this.fetchReferencedObjects(this.view));
            }
        }
        else
        {
            ERColumn newColumn = new ERColumn();

            newColumn.setName("");
            newColumn.setDbType("");
            view.addColumn(newColumn);
        }

        return this.view;
    }
    
    /**
     * Same inline-or-thread pattern as fetchIndexNames, keyed by the view's owner and name; any
     * failure returns an empty list.
     */
    private List fetchReferencedObjects(ERView view)
    {
        List referencedObjects = new ArrayList();
        
        if (DiagramNodeContent.getExecutionMode() == 1)
        {
            ReferencedObjectQuery query = new ReferencedObjectQuery(this, connection, view.getOwner(), view.getName());
            
            referencedObjects = query.queryObjects();
        }
        else
        {
            FutureTask referencedObjectsTask = new FutureTask(new ReferencedObjectQuery(this, connection, view.getOwner(), view.getName()));

            new Thread(referencedObjectsTask).start();

            try 
            {
                referencedObjects = (List)referencedObjectsTask.get();
            } 
            catch (ExecutionException | InterruptedException ex)
            {
                referencedObjects.clear();
                if (ex instanceof InterruptedException)
                    Thread.currentThread().interrupt();
            }
        }
        
        return referencedObjects;
    }
    
    /**
     * The connection name comes from Connections' display name, while product name and version
     * come from JDBC metadata. On SQLException both are set to null but the name is kept.
     */
    private void applyConnectionProperty(ERNamedObject object)
    {
        ERConnectionProperty connectionProperty = new ERConnectionProperty();
        
        connectionProperty.setConnectionName(Connections.getInstance().getDisplayName(this.connectionName));
        
        try
        {
            connectionProperty.setDatabaseName(this.connection.
                                                              getMetaData().
                                                              getDatabaseProductName());
            connectionProperty.setDatabaseVersion(this.connection.
                                                                 getMetaData().
                                                                 getDatabaseProductVersion());
        } 
        catch (SQLException e)
        {
            connectionProperty.setDatabaseName(null);
            connectionProperty.setDatabaseVersion(null);
        } 
        
        object.setConnectionProperty(connectionProperty);
    }
    
    // String table, decoded with a rotating XOR key
    private static class EncodedStrings
    {
        /**
         * Decoded values, indexed by the key that toString takes.
         */
        private static final String[] strings = new String[2];
        
        static
        {
            String[] rawStrings = new String[] 
            {
                "",
                ""
            };
            
            // Each character is XORed with one of five values picked by its position modulo 5, so
            // the key repeats every five characters; for example positions 2 and 7 use the same
            // value.
            for (int i = 0; i < rawStrings.length; ++i)
            {
                int x = 0;
                char[] chars = rawStrings[i].toCharArray();
                int stringLength = chars.length;
                // cA aliases chars, so the in-place XOR is what the new String is built from.
                char[] cA = chars;
                
                if (stringLength > 0)
                {
                    do 
                    {
                        chars[x] = (char)(chars[x] ^ (char)(x % 5 == 0 ? 3 : (x % 5 == 1 ? 6 : (x % 5 == 2 ? 61 : (x % 5 == 3 ? 17 : 35)))));
                        ++x;
                    } 
                    while (stringLength > x);
                }
                // Interned so equal decoded values share one String instance.
                strings[i] = new String(cA).intern();
            }
        }
        
        /**
         * Keys outside 0 and 1 throw ArrayIndexOutOfBoundsException.
         */
        static String toString(int key)
        {
            return strings[key];
        }
    }
}
