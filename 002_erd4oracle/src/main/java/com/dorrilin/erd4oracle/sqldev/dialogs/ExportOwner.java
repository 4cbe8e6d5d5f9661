/*
 * Runs the import picker: a schema box and two type check boxes decide what the left list offers,
 * four move buttons transfer entries to the right list, and OK adds the picked objects to the
 * scene. loadObjects refills the left list from the database, sorts it and updates the buttons
 * through updateButtons; type changes reach it through ObjectTypeListener, and itemChanged calls
 * it too. The picked list is not cleared on a reload, so objects from several schemas can be
 * gathered before OK. exportDiagram wraps each picked SchemaObject in an ExplorerNode around an
 * ObjectNode for the database's connection, passes them to Diagram.addObjects at the origin and
 * disposes the dialog.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.ideimpl.explorer.ExplorerNode;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;

/**
 * The import picker: lists the tables and views of a connection's schema and adds the picked ones
 * to the diagram.
 */
public class ExportOwner extends JDialog {

    /**
     * Source of schemas and objects, and of the connection name exportDiagram gives each node.
     */
    private final Database database;
    /**
     * Scene that receives the picked objects.
     */
    private final Diagram scene;
    private final JComboBox schemaBox = new JComboBox();
    /**
     * Both types start checked, so the first listing holds tables and views.
     */
    private final JCheckBox tablesBox = new JCheckBox(SupportedObjectTypes.TABLE.toString(), true);
    private final JCheckBox viewsBox = new JCheckBox(SupportedObjectTypes.VIEW.toString(), true);
    /**
     * Refilled on each load; picked survives loads and holds each object at most once, because
     * pick skips duplicates.
     */
    private final DefaultListModel available = new DefaultListModel();
    private final DefaultListModel picked = new DefaultListModel();
    private final JList availableList = new JList(available);
    private final JList pickedList = new JList(picked);
    private final JButton addButton = new NoFocusButton(">");
    private final JButton addAllButton = new NoFocusButton(">>");
    private final JButton removeButton = new NoFocusButton("<");
    private final JButton clearButton = new NoFocusButton("<<");
    /**
     * OK and Cancel take their labels from the look and feel's option pane texts.
     */
    private final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
    private final JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));

    public ExportOwner(Frame parent, String title, boolean modal, Database database, Diagram scene) {
        super(parent, title, modal);
        this.database = database;
        this.scene = scene;
        Resources.initDialog(this);
        try {
            // Names are added before the item listener is registered, so filling the box triggers
            // no reload; a DBException leaves the box with the names read so far.
            for (Schema schema : database.getSchemas()) {
                schemaBox.addItem(schema.getName());
            }
        } catch (DBException e) {
            ErrorReporter.report(e);
        }
        schemaBox.addItemListener(new ItemChangeListener(this));
        tablesBox.addItemListener(new ObjectTypeListener(this));
        viewsBox.addItemListener(new ObjectTypeListener(this));
        availableList.addListSelectionListener(new SelectionListener(this));
        availableList.addFocusListener(new FocusGainedAdapter(this));
        pickedList.addListSelectionListener(new SelectionChangeListener(this));
        addButton.addActionListener(new DialogActionListener(this));
        addAllButton.addActionListener(new DialogActionListener(this));
        removeButton.addActionListener(new DialogActionListener(this));
        clearButton.addActionListener(new ClearActionListener(this));
        okButton.addActionListener(new OwnerActionForwarder(this));
        cancelButton.addActionListener(new DialogCloseListener(this));

        JPanel top = new JPanel();
        top.add(schemaBox);
        top.add(tablesBox);
        top.add(viewsBox);
        // Four rows, one per move button, with 4-pixel gaps.
        JPanel moves = new JPanel(new GridLayout(4, 1, 4, 4));
        moves.add(addButton);
        moves.add(addAllButton);
        moves.add(removeButton);
        moves.add(clearButton);
        JPanel lists = new JPanel(new BorderLayout(4, 4));
        lists.add(new JScrollPane(availableList), BorderLayout.WEST);
        lists.add(moves, BorderLayout.CENTER);
        lists.add(new JScrollPane(pickedList), BorderLayout.EAST);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(top, BorderLayout.NORTH);
        content.add(lists, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // The first listing runs before pack, so the dialog is sized with the list filled.
        loadObjects();
        pack();
        setLocation(Resources.computeLocation(parent, getWidth(), getHeight()));
    }

    // lists the objects of the chosen schema and types, sorted by name
    private void loadObjects() {
        available.clear();
        List objects = new ArrayList();
        try {
            // If no schema is found for the chosen name, nothing is listed.
            Schema schema = database.getSchema((String) schemaBox.getSelectedItem());
            if (schema != null) {
                if (tablesBox.isSelected()) {
                    objects.addAll(Arrays.asList(database.getObjects(SupportedObjectTypes.TABLE.toString(), schema)));
                }
                if (viewsBox.isSelected()) {
                    objects.addAll(Arrays.asList(database.getObjects(SupportedObjectTypes.VIEW.toString(), schema)));
                }
            }
        } catch (DBException e) {
            // On a DBException the objects gathered before it are still listed.
            ErrorReporter.report(e);
        }
        // Tables and views are sorted together into one order, not type by type.
        objects.sort(new ObjectNameComparator(this));
        for (Object object : objects) {
            available.addElement(object);
        }
        // The buttons are updated because the refilled list has lost its selection.
        updateButtons();
    }

    private void updateButtons() {
        // OK is enabled only when something is picked, so the OK button never exports an empty
        // list.
        addButton.setEnabled(!availableList.isSelectionEmpty());
        addAllButton.setEnabled(!available.isEmpty());
        removeButton.setEnabled(!pickedList.isSelectionEmpty());
        clearButton.setEnabled(!picked.isEmpty());
        okButton.setEnabled(!picked.isEmpty());
    }

    private void pick(List objects) {
        for (Object object : objects) {
            // contains compares with equals, so pressing >> twice adds each object only once.
            if (!picked.contains(object)) {
                picked.addElement(object);
            }
        }
    }

    public static void itemChanged(ExportOwner dialog) {
        dialog.loadObjects();
    }

    static void handleItemStateChanged(ExportOwner dialog) {
        dialog.loadObjects();
    }

    static void handleSelection(ExportOwner dialog) {
        dialog.updateButtons();
    }

    static void updateSelection(ExportOwner dialog) {
        dialog.updateButtons();
    }

    static void handleFocusGained(ExportOwner dialog) {
        // Nothing happens on an empty list or when a selection already exists.
        if (dialog.availableList.isSelectionEmpty() && !dialog.available.isEmpty()) {
            dialog.availableList.setSelectedIndex(0);
        }
    }

    public static void handleAction(ExportOwner dialog, ActionEvent e) {
        // The three move buttons are told apart by event source; any other source only refreshes
        // the buttons.
        if (e.getSource() == dialog.addButton) {
            dialog.pick(dialog.availableList.getSelectedValuesList());
        } else if (e.getSource() == dialog.addAllButton) {
            dialog.pick(Arrays.asList(dialog.available.toArray()));
        } else if (e.getSource() == dialog.removeButton) {
            // Removes by value, so each selected object goes even as the indexes shift during
            // removal.
            for (Object object : dialog.pickedList.getSelectedValuesList()) {
                dialog.picked.removeElement(object);
            }
        }
        dialog.updateButtons();
    }

    public static void clear(ExportOwner dialog) {
        dialog.picked.clear();
        dialog.updateButtons();
    }

    // adds the picked objects the way a drop from the navigator adds them
    public static void exportDiagram(ExportOwner dialog) {
        Object[] nodes = new Object[dialog.picked.size()];
        for (int i = 0; i < nodes.length; i++) {
            // Each picked element must be a SchemaObject; it becomes a navigator node carrying the
            // database's connection name, in picked-list order.
            nodes[i] = new ExplorerNode(new ObjectNode(dialog.database.getConnectionName(),
                    (SchemaObject) dialog.picked.get(i)));
        }
        // All objects go in at the origin; any placement beyond that is up to addObjects.
        Diagram.addObjects(dialog.scene, new Point(0, 0), nodes);
        close(dialog);
    }

    static void close(ExportOwner dialog) {
        // Hidden first, then disposed to release its native resources.
        dialog.setVisible(false);
        dialog.dispose();
    }
}
