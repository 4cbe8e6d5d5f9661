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
    final Diagram owner;

    public AddTableTask(Diagram own, SchemaObject object) {
        this.object = object;
        owner = own;
    }

    @Override
    public void run() {
        String shortName = object.getName();
        String owner = object.getSchema().getName();
        ERTable tab = new ERTable(owner,shortName);
        String longName = tab.getFullyQualifiedName();
        Widget tw = this.owner.findWidget(longName);
        assert tw != null;
        Point location = tw.getPreferredLocation();
        tab.setAddedToModel(((TableWidget)tw).getContent().getAddedToModel());
        tab.setLastSync(new Date());
        this.owner.deleteNode(longName);
        TableBuilder builder = new TableBuilder(this.owner.getModel(),
                                                tab,
                                                object);
        tab.setDirty(false);
        Widget widget = this.owner.addNode(longName);
        TableWidget newWidget = (TableWidget)widget;
        newWidget.setContent(builder.buildTable());
        newWidget.setPreferredLocation(location);
        this.owner.getModel().addTable(tab);
        this.owner.connectForeignKeys(tab);
    }
}
