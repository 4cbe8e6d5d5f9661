/*
 * Puts one table or view on the diagram as a node, rebuilding it when the model already holds an
 * equal object. run() reads the schema, name, type and connection name from the target's
 * descriptor and converts the drop point to scene coordinates. For an object already in the model,
 * the old widget supplies the position and the added-to-model flag, and its node is discarded. A
 * ModelObjectLoader then fills a new widget under the same key, and the object is added to the
 * model and registered with the diagram.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.properties.TableWidget;

import java.awt.Point;
import java.util.Date;

import org.netbeans.api.visual.widget.Widget;

/**
 * The location is in the diagram's local coordinates; it is converted only when run() executes.
 */
class AddNodeTask implements Runnable {
	final Diagram owner;
	final Object target;
	final Point location;
	AddNodeTask(Diagram owner,Object target,Point location)
	{
		this.owner = owner;
		this.target = target;
		this.location = location;
	}
    @Override
    public void run()
    {
		ERTable table;
		ERView view;
		String objectName = Diagram.getObjectDescriptor(target).getObjectName();
		String schemaName = Diagram.getObjectDescriptor(target).getSchemaName();
		// The descriptor's type is upper-cased before lookup, so "table" maps to TABLE; a type
		// string with no matching enum constant makes valueOf throw IllegalArgumentException.
		SupportedObjectTypes objectType = SupportedObjectTypes.valueOf(Diagram.getObjectDescriptor(target).getObjectType().toUpperCase());
		// A new object is placed at this scene point; a reloaded one has it replaced by the old
		// widget's position.
		Point p = owner.convertLocalToScene(location);

		// Only TABLE and VIEW have cases; any other type leaves the model and diagram unchanged.
		switch(objectType)
		{
		case TABLE :
			table = new ERTable(schemaName,objectName);
			String key = table.getFullyQualifiedName();
			// if this table has been loaded already
			if (owner.getModel().getTables().indexOf(table) != -1)
			{
				Widget w;

				// and it has not been deleted from the diagram
				if (!DiagramNodeContent.containsObject(owner.getSceneInfo().
						getSceneProperties(),objectType.toString() + " " + key))
				{
					// Leaves everything unchanged when the object is in the model but the scene
					// properties lack the entry "TABLE " followed by the qualified name.
					return;
				}
				// find it on the diagram
				w = owner.findWidget(key);
				// Keeping the old position makes the rebuilt node appear where the previous one
				// stood.
				p = w.getPreferredLocation();
				// The table was just created, so the flag is copied from the old widget's content
				// to keep it across the reload.
				table.setAddedToModel(((TableWidget)w).getContent().getAddedToModel());
				table.setLastSync(new Date());
				// The old node goes before a new node with the same key is added below.
				owner.discardNode(key);
			}
			// The loader gets the connection looked up by the descriptor's connection name, plus
			// that name itself.
			ModelObjectLoader loader = new ModelObjectLoader(owner.getModel(),table,
					target, DiagramNodeContent.getConnection(Diagram.getObjectDescriptor(target).getConnectionName()),
				Diagram.getObjectDescriptor(target).getConnectionName());
    		table.setDirty(false);
    		Widget wdg = owner.addNode(key);
    		((TableWidget)wdg).setContent(loader.loadTable());
    		wdg.setPreferredLocation(p);
    		owner.getModel().addTable(table);
    		Diagram.registerTable(owner,table);
    		Diagram.registerObject(owner,table);
			break;
		// Mirrors the table branch, using the widget's view content and the loader's loadView.
		case VIEW :
			view = new ERView(schemaName,objectName);
			key = view.getFullyQualifiedName();
			// if this view has been loaded already
			if (owner.getModel().getViews().indexOf(view) != -1)
			{
				Widget w;

				// and it has not been deleted from the diagram
				if (!DiagramNodeContent.containsObject(owner.getSceneInfo().
						getSceneProperties(),objectType.toString() + " " + key))
				{
					return;
				}
			// find it on the diagram
				w = owner.findWidget(key);
				p = w.getPreferredLocation();
				view.setAddedToModel(((TableWidget)w).getViewContent().getAddedToModel());
				view.setLastSync(new Date());
				owner.discardNode(key);
			}
			loader = new ModelObjectLoader(owner.getModel(),view,
					target, DiagramNodeContent.getConnection(Diagram.getObjectDescriptor(target).getConnectionName()),
				Diagram.getObjectDescriptor(target).getConnectionName());
    		view.setDirty(false);
    		wdg = owner.addNode(key);
    		((TableWidget)wdg).setContent(loader.loadView());
    		wdg.setPreferredLocation(p);
    		owner.getModel().addView(view);
    		Diagram.registerView(owner,view);
    		break;
		}
    }
}
