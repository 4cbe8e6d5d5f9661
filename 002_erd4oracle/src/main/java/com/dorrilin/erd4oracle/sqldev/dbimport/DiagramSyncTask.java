/*
 * Refreshes one table or view on a diagram from the database. It finds the existing node by its
 * schema-qualified name, keeps its position and its added-to-model flag, deletes it, and adds a
 * new node. A ModelObjectLoader fills the new node's content over the given connection. The node
 * goes back to the old position and the object is registered in the model and linked to its
 * references; tables also get their foreign keys connected.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.properties.TableWidget;

import java.awt.Point;
import java.sql.Connection;
import java.util.Date;

import oracle.javatools.db.SchemaObject;

import org.netbeans.api.visual.widget.Widget;

class DiagramSyncTask implements Runnable {

  private final Diagram diagram;
  private final SchemaObject schemaObject;
  private final Connection connection;
  private final String connectionName;
  
  DiagramSyncTask(Diagram diagram, SchemaObject object, Connection connection, String connectionName) {
    this.diagram = diagram;
    this.schemaObject = object;
    this.connection = connection;
    this.connectionName = connectionName;
  }

  @Override
  public void run() {
    String objectName = schemaObject.getName();
    String schemaName = schemaObject.getSchema().getName();
    ERTable erTable = new ERTable(schemaName, objectName);
    // This name, built from a temporary ERTable, finds the widget and, in the TABLE case, also
    // serves to delete and re-add the node.
    String fullyQualifiedName = erTable.getFullyQualifiedName();
    final Widget widget = diagram.findWidget(fullyQualifiedName);
    assert widget != null;
    // Saved before deleteNode so the new widget appears where the old one stood.
    final Point oldLocation = widget.getPreferredLocation();
    switch (((TableWidget)widget).getObjType()) {
    case VIEW:
      ERView erView = new ERView(schemaName, objectName);
      // Read from the old content before deleteNode below removes that node.
      erView.setAddedToModel(((TableWidget)widget).getViewContent().getAddedToModel());
      erView.setLastSync(new Date());
      diagram.deleteNode(erView.getFullyQualifiedName());
      ModelObjectLoader viewLoader = new ModelObjectLoader(diagram.getModel(), erView,
          schemaObject, connection, connectionName);

      // Marked clean because its content is about to be loaded fresh from the database.
      erView.setDirty(false);
      Widget newWidget = diagram.addNode(erView.getFullyQualifiedName());
      ((TableWidget)newWidget).setContent(viewLoader.loadView());
      newWidget.setPreferredLocation(oldLocation);
      diagram.getModel().addView(erView);
      diagram.connectReferences(erView);
      break;
    case TABLE:
      erTable.setAddedToModel(((TableWidget)widget).getContent().getAddedToModel());
      erTable.setLastSync(new Date());
      diagram.deleteNode(fullyQualifiedName);
      ModelObjectLoader tableLoader = new ModelObjectLoader(diagram.getModel(),
          erTable, schemaObject, connection, connectionName);
      erTable.setDirty(false);
      final Widget newTableWidget = diagram.addNode(fullyQualifiedName);
      ((TableWidget)newTableWidget).setContent(tableLoader.loadTable());
      newTableWidget.setPreferredLocation(oldLocation);
      diagram.getModel().addTable(erTable);
      diagram.connectReferences(erTable);
      // Only tables connect foreign keys; views connect references alone.
      diagram.connectForeignKeys(erTable);
      break;
    }
  }
  
  
}
