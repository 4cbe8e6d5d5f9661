/*
 * Drives the editor's property sheets as a user would: opens a DEPT/EMP diagram in a DiagramView,
 * selects widgets, sets values through sheet properties, then checks the widgets and the save
 * object. Sheets are taken in component order, index 0 being the object sheet and index 1 the
 * table display options. The last test runs the preferences page through entry, edit and exit
 * against the shared IDE preferences, and resets the stored notation afterwards.
 */
package com.dorrilin.erd4oracle.propertysheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dorrilin.erd4oracle.anchor.AnchorShapes;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ERDNotation;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel.DisplayLevel;
import com.dorrilin.erd4oracle.properties.RelationWidget;
import com.dorrilin.erd4oracle.properties.TableNameProperty;
import com.dorrilin.erd4oracle.properties.TableWidget;
import com.dorrilin.erd4oracle.sqldev.DiagramView;
import com.dorrilin.erd4oracle.sqldev.ERDModelPreferencesData;
import com.dorrilin.erd4oracle.sqldev.ERDSNode;
import com.dorrilin.erd4oracle.sqldev.TestDiagrams;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;
import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.dialogs.PreferencesPanel;
import com.dorrilin.erd4oracle.view.BackgroundColorProperty;
import com.dorrilin.erd4oracle.view.DiagramPanel;
import com.l2fprod.common.propertysheet.Property;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import oracle.ide.config.Preferences;
import oracle.ide.panels.TraversableContext;

import org.junit.jupiter.api.Test;

/**
 * The editor's property sheet and display options, and the preferences page, driven as a user drives them.
 */
class PropertySheetTest extends TestDiagrams {

    /** DEPT and EMP joined by EMP_DEPT_FK, opened in the editor as the host opens a node. */
    private static DiagramOwner open() {
        DiagramView editor = editor(add(deptEmp(), new ERDSNode()));
        editor.open();
        // The editor's GUI component is the DiagramOwner that holds the scene and the sheets.
        return (DiagramOwner) editor.getGUIComponent();
    }

    /** The object sheet, then the table, relationship and view display options. */
    private static List<ERDPropertySheetPanel> sheets(DiagramOwner owner) {
        return all(owner, ERDPropertySheetPanel.class);
    }

    /**
     * Returns the first property that is an instance of the given class, or null when none is;
     * callers use the result directly, so a missing property shows up as a NullPointerException.
     */
    private static Property find(ERDPropertySheetPanel sheet, Class type) {
        for (Property p : sheet.getProperties()) {
            if (type.isInstance(p)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Same linear search, matching by name with equals; the first match wins and null means no
     * property has that name.
     */
    private static Property named(ERDPropertySheetPanel sheet, String name) {
        for (Property p : sheet.getProperties()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    @Test
    void selectedTableShowsItsPropertiesButBlankNamesStopItsEdits() {
        DiagramOwner owner = open();
        Diagram scene = owner.getScene();
        ERDPropertySheetPanel sheet = sheets(owner).get(0);

        scene.setSelectedObjects(new HashSet(Arrays.asList("S.EMP")));
        // Selecting one table fills the object sheet with seven properties, and the name property
        // holds the bare table name without its owner.
        assertEquals(7, sheet.getProperties().length);
        assertEquals("EMP", find(sheet, TableNameProperty.class).getValue());

        // the colour property's bean name is a blank hidden string: the edit reaches no setter
        find(sheet, BackgroundColorProperty.class).setValue(Color.RED);
        TableWidget emp = (TableWidget) scene.findWidget("S.EMP");
        // The widget's colour stays unset, and persisting carries that unset colour into the
        // second saved table as well.
        assertNull(emp.getBackgroundColor());
        scene.persist();
        assertNull(((ERDTable) scene.getSaveObject().getTables().get(1)).getBackgroundColor());
    }

    @Test
    void twoSelectedTablesShareTheStyleSheet() {
        DiagramOwner owner = open();
        Diagram scene = owner.getScene();
        ERDPropertySheetPanel sheet = sheets(owner).get(0);

        // With both tables selected every property is a ColorProperty, and setting the first one
        // changes neither table's colour.
        scene.setSelectedObjects(new HashSet(Arrays.asList("S.EMP", "S.DEPT")));
        // every blank id makes ERDProperty.create give the first branch: only style colour properties
        for (Property p : sheet.getProperties()) {
            assertEquals(ColorProperty.class, p.getClass());
        }
        sheet.getProperties()[0].setValue(Color.RED);
        assertNull(((TableWidget) scene.findWidget("S.EMP")).getBackgroundColor());
        assertNull(((TableWidget) scene.findWidget("S.DEPT")).getBackgroundColor());
    }

    @Test
    void sharedValueOfNoProviderIsNone() {
        // The no-argument constructor gives no provider, and the shared colour then comes back
        // null rather than some default colour.
        assertNull(new SceneStyleProperties().getBackgroundColor());
    }

    @Test
    void notationChosenInTheDiagramSheetRedrawsRelationshipEnds() {
        DiagramOwner owner = open();
        Diagram scene = owner.getScene();
        RelationWidget fk = (RelationWidget) scene.findWidget("S.EMP_DEPT_FK");
        assertEquals(AnchorShapes.crowFoot, fk.getTargetAnchorShape());

        // Setting the diagram sheet's notation both stores it in the save object's scene
        // properties and redraws the FK's target end from crow's foot to filled circle.
        named(sheets(owner).get(0), "notation").setValue(ERDNotation.IDEF1X);

        assertEquals(ERDNotation.IDEF1X, scene.getSaveObject().getSceneProperties().getNotation());
        assertEquals(AnchorShapes.filledCircle, fk.getTargetAnchorShape());
    }

    private static int rows(TableWidget table) {
        // The table widget's second child is the DiagramPanel whose JTable rows the tests count.
        return ((DiagramPanel) table.getChildren().get(1)).getTable().getRowCount();
    }

    @Test
    void tableDisplayLevelHidesColumns() {
        DiagramOwner owner = open();
        TableWidget emp = (TableWidget) owner.getScene().findWidget("S.EMP");
        assertEquals(2, rows(emp));

        // On sheet 1, TABLE cuts EMP to a single row and ALL_DETAILS brings back both.
        named(sheets(owner).get(1), "displayLevel").setValue(DisplayLevel.TABLE);
        assertEquals(1, rows(emp));

        named(sheets(owner).get(1), "displayLevel").setValue(DisplayLevel.ALL_DETAILS);
        assertEquals(2, rows(emp));
    }

    @Test
    void preferenceStoredInThePageCollidesOnTheBlankKey() {
        // The context wraps the IDE's global preferences, so what onExit stores outlives this
        // test; hence the reset in the finally block.
        TraversableContext context = new TraversableContext(Preferences.getPreferences());
        PreferencesPanel page = new PreferencesPanel();
        // onEntry, propertyChange, onExit is the order in which the page loads values, takes an
        // edit and stores it.
        page.onEntry(context);
        ERDSceneProperties.NotationProperty notation = new ERDSceneProperties.NotationProperty();
        notation.setValue(ERDNotation.IDEF1X);
        page.propertyChange(new PropertyChangeEvent(notation, notation.getName(), null, ERDNotation.IDEF1X));
        page.onExit(context);
        try {
            // all eleven keys are one blank key: the last value stored (a boolean) is read back as the notation
            assertThrows(IllegalArgumentException.class, () -> new PreferencesPanel().onEntry(context));
            assertThrows(IllegalArgumentException.class, ERDSNode::createSaveObject);
        } finally {
            // Clearing the stored notation lets createSaveObject fall back to IE, which the last
            // line checks, and keeps later tests from reading this test's value.
            ERDModelPreferencesData.fromStorage(Preferences.getPreferences()).setNotation(null);
        }
        assertEquals(ERDNotation.IE, ERDSNode.createSaveObject().getSceneProperties().getNotation());
    }
}
