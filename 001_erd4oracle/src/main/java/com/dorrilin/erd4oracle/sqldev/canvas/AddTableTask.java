/*
 * Rebuilds one table's widget on the diagram canvas from a database schema object, keeping the old
 * widget's position and added-to-model flag. run finds the current widget by the owner-qualified
 * name, deletes that node, builds fresh content with TableBuilder, and adds a new node under the
 * same name. It then registers the table in the model and wires its foreign keys.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.properties.TableWidget;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;

import java.awt.Point;
import java.util.Date;

import oracle.javatools.db.SchemaObject;

import org.netbeans.api.visual.widget.Widget;

public final class AddTableTask implements Runnable {
    private final SchemaObject object;
    final Diagram diagram;

    public AddTableTask(Diagram diagram, SchemaObject object) {
        this.object = object;
        this.diagram = diagram;
    }

    @Override
    public void run() {
        String shortName = object.getName();
        String owner = object.getSchema().getName();
        ERTable table = new ERTable(owner,shortName);
        String longName = table.getFullyQualifiedName();
        // The widget for this name must already be on the diagram, since its location and content
        // are read below.
        Widget oldWidget = this.diagram.findWidget(longName);
        assert oldWidget != null;
        // Location and added flag are read before deleteNode, because the old widget is removed
        // afterwards.
        Point location = oldWidget.getPreferredLocation();
        table.setAddedToModel(((TableWidget)oldWidget).getContent().getAddedToModel());
        table.setLastSync(new Date());
        this.diagram.deleteNode(longName);
        TableBuilder builder = new TableBuilder(this.diagram.getModel(),
                                                table,
                                                object);
        table.setDirty(false);
        Widget widget = this.diagram.addNode(longName);
        TableWidget newWidget = (TableWidget)widget;
        newWidget.setContent(builder.buildTable());
        newWidget.setPreferredLocation(location);
        // The table is added to the model before connectForeignKeys runs on it.
        this.diagram.getModel().addTable(table);
        this.diagram.connectForeignKeys(table);
    }
}
