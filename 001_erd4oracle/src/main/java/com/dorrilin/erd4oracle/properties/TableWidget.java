/*
 * Draws a database table or view in the scene as a name label stacked above a body panel that
 * wraps a ZoomableTable. Callers construct the widget and then call one setContent overload, which
 * builds the row model, registers this widget as its listener and adds the body. Until then body
 * is null. Colors and fonts come from the diagram's scene properties, which per-widget background,
 * border and font overrides can replace, and each override marks the diagram changed. As an
 * Observer, the widget re-applies display levels and scene settings, and selection or hover
 * switches the border and label colors.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.Property;
import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.border.BorderFactory;
import com.dorrilin.erd4oracle.border.Borders;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERObject;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERTableModel;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.model.ERViewModel;
import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel;
import com.dorrilin.erd4oracle.persistence.ViewDisplayLevel;
import com.dorrilin.erd4oracle.propertysheet.DisplayablePropertyProvider;
import com.dorrilin.erd4oracle.view.BackgroundColorProperty;
import com.dorrilin.erd4oracle.view.BorderColorProperty;
import com.dorrilin.erd4oracle.view.DiagramPanel;
import com.dorrilin.erd4oracle.view.FontProperty;
import com.dorrilin.erd4oracle.ui.ZoomableTable;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.LayoutFactory.SerialAlignment;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * {@link Widget} that displays a database table.
 * 
 */
public class TableWidget extends Widget implements DisplayablePropertyProvider, TableModelListener,
    Observer {

  private LabelWidget nameLabel;
  
  private DiagramPanel body;

  private ZoomableTable tableView;

  private String title;

  private ERTable table;

  private ERTableModel tableModel;

  private ERView view;

  private ERViewModel viewModel;
  
  private boolean dependent;

  private Color backgroundColor;

  private Color borderColor;
  
  private Font customFont;

  /**
   * Constructor.
   */
  public TableWidget(Scene scene, String title) {
    super(scene);
    // Creates the ZoomableTable that both setContent overloads configure and wrap in the body.
    initialize();
    
    this.title = title;

    setOpaque(true);
    // Stacks children vertically with 5 pixels between them: the label added here first, then the
    // body added by addBody.
    this.setLayout(LayoutFactory.createVerticalFlowLayout(SerialAlignment.JUSTIFY, 5));

    // prepare the label
    nameLabel = new LabelWidget(scene);
    nameLabel.setForeground(getSceneProperties().getForegroundColor());
    nameLabel.setOpaque(true);
    nameLabel.setCheckClipping(false);
    nameLabel.setLayout(LayoutFactory.createVerticalFlowLayout(SerialAlignment.RIGHT_BOTTOM, 5));
    addChild(nameLabel);
  }

  private void initialize() {
    tableView = new ZoomableTable();
    dependent = false;
  }
  
  private ERDSceneProperties getSceneProperties() {
    // Works only when the scene is a Diagram; any other Scene makes this cast throw
    // ClassCastException.
    return ((Diagram) getScene()).getSaveObject().getSceneProperties();
  }

  private void updateLabel(TableDisplayLevel displayLevel) {
    final String oldName = nameLabel.getLabel();
    String newName = null;
    if (displayLevel.getShowTableOwner()) {
      newName = table.getFullyQualifiedName();
    } else { 
      newName = table.getName();
    }    
    // The label is relabelled and revalidated only when the text differs; on the first call the
    // label is null, so it is always set.
    if (oldName == null || oldName.compareTo(newName) != 0) {
      nameLabel.setLabel(newName);
      nameLabel.revalidate();    
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public void setContent(ERTable table) {
    this.table = table;
    // A null table gives a null tooltip, and no model or label is set below, but a body is still
    // added.
    this.setToolTipText(table != null ? table.getFullyQualifiedName() : null);
    tableView.setShowGrid(false);
    tableView.setForeground(getSceneProperties().getForegroundColor());
    tableView.setSelectionForeground(getSceneProperties().getSelectionColor());
    if (table != null) {
      updateLabel(((Diagram) getScene()).getSaveObject().getTableDisplayLevel());
      tableModel = new ERTableModel(((Diagram) getScene())
          .getModel(), table,
          ((Diagram) getScene()).
          getSaveObject().getTableDisplayLevel());
      tableView.setModel(tableModel);
      // Removing before adding keeps this widget from being registered twice on the model.
      tableModel.removeTableModelListener(this);
      tableModel.addTableModelListener(this);
      // Passed to Borders.roundedOrLineBorder in updateBorder to choose the table's border.
      dependent = table.isDependent();
    }
    addBody();
  }

  /**
   * body must be assigned before setDefaultFont, because that method revalidates body. The closing
   * notifyStateChanged call applies the unselected border and label colors.
   */
  private void addBody() {
    body = new DiagramPanel(getScene(), tableView, false);
    getScene().addSceneListener(new TableWidgetSceneListener(this));
    setDefaultBackgroundColor();
    setDefaultFont();
    addChild(body);
    notifyStateChanged(ObjectState.createNormal (), ObjectState.createNormal());
  }

  /**
   * The border color is the selection color when selected or hovered, otherwise this widget's
   * borderColor, or the scene's border color when that is null. Views get a VIEW-type border that
   * also takes the shadow color.
   */
  private void updateBorder(boolean isSelectedOrHovered) {
    if (body == null) {
      return;
    }
    if (view != null) {
      body.setBorder(BorderFactory.createForType(SupportedObjectTypes.VIEW, false, null,
          isSelectedOrHovered ? getSceneProperties().getSelectionColor()
              : (borderColor == null ? getSceneProperties().getBorderColor() : borderColor),
          getSceneProperties().getShadowColor()));
      return;
    }
    body.setBorder(Borders.roundedOrLineBorder(dependent,
        isSelectedOrHovered ? getSceneProperties().getSelectionColor()
            : (borderColor == null 
                  ? getSceneProperties().getBorderColor()
                  : borderColor)));
  }

  private void invertLabelColors() {
    nameLabel.setForeground(invertColor(getSceneProperties().getForegroundColor()));
    nameLabel.setBackground(getSceneProperties().getForegroundColor());
  }

  private void resetLabelColors() {
    nameLabel.setForeground(getSceneProperties().getForegroundColor());
    nameLabel.setBackground(getSceneProperties().getBackgroundColor());
  }

  @Override
  protected void notifyStateChanged(ObjectState previousState, ObjectState state) {
    // bringToFront runs only on the change from unselected to selected, not again on later
    // selected-to-selected notifications.
    if (!previousState.isSelected()) {
      if (state.isSelected()) {
        bringToFront();
      }
    }
    if (state.isSelected()) {
      updateBorder(true);
      invertLabelColors();
    } else {
      // Hover alone changes only the border, and the label keeps its current colors.
      if (state.isHovered()) {
        updateBorder(true);
      } else {
        updateBorder(false);
        resetLabelColors();
      }
    }
  }    

  public void tableChanged(TableModelEvent e) {
    // A model change can alter the table's rows and size, so the body is laid out again.
    body.revalidate();
  }
  
  public void update(Observable o, Object arg) {
    // tableModel is null for view widgets and viewModel is null for table widgets, so each display
    // level only reaches widgets of its own kind. Each such widget also sets the shared list
    // model's owner flag.
    if (o instanceof TableDisplayLevel && tableModel != null) {
      tableModel.setDisplayLevel((TableDisplayLevel) o);
      ((Diagram) getScene()).getModel().getTablesListModel()
          .setShowOwner(((TableDisplayLevel) o).getShowTableOwner());
      updateLabel((TableDisplayLevel) o);
    }
    if (o instanceof ViewDisplayLevel && viewModel != null) {
      viewModel.setDisplayLevel((ViewDisplayLevel) o);
      ((Diagram) getScene()).getModel().getViewsListModel()
          .setShowOwner(((ViewDisplayLevel) o).getShowViewOwner());
      updateViewLabel((ViewDisplayLevel) o);
    }
    if (o instanceof ERDSceneProperties) {
      ERDSceneProperties p = (ERDSceneProperties) o;
      nameLabel.setForeground(p.getForegroundColor());
      tableView.setForeground(p.getForegroundColor());
      tableView.setSelectionForeground(p.getSelectionColor());
      setDefaultBackgroundColor();
      setDefaultFont();
      // Re-applies all scene-derived colors and fonts, and draws the unselected border whatever
      // the current state.
      updateBorder(false);
    }
  }

  /**
   * {@inheritDoc}
   */
  public ERTable getContent() {
    return table;
  }

  @Override
  public String toString() {
    return title;
  }

  public void highlightForeignKey(ERFKConstraint constraint, boolean highlight) {
    if (highlight) {
      // Requires a table content, because tableModel is null otherwise. The rows of the constraint
      // returned by getFKRows are highlighted, and an empty list clears every highlight.
      tableView.setHighlightedRows(tableModel.getFKRows(constraint));
    } else {
      tableView.setHighlightedRows(new ArrayList<Integer>());
    }
  }

  public void setDefaultBackgroundColor() {
    Color sceneBackground = getSceneProperties().getBackgroundColor();
    if (nameLabel != null) {
      nameLabel.setBackground(sceneBackground);
    }
    // Only the table body takes the override. For example, with an override of red and a scene
    // background of white, the label and the widget stay white and the rows turn red.
    tableView.setBackground(this.backgroundColor == null ?
        sceneBackground :
          this.backgroundColor);
    this.setBackground(sceneBackground);
  }

  public void setBackgroundColor(Color c) {
    this.backgroundColor = c;
    ((Diagram) getScene()).markChanged();
    setDefaultBackgroundColor();
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public static Color invertColor(Color c) {
    // Each channel becomes 255 minus itself, so (200, 100, 0) becomes (55, 155, 255). Alpha is not
    // copied, and the result is opaque.
    return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
  }

  public void setBorderColor(Color c) {
    this.borderColor = c;
    ((Diagram) getScene()).markChanged();
    // Redraws with the unselected border; a null argument falls back to the scene's border color.
    updateBorder(false);
  }

  public Color getBorderColor() {
    return borderColor;
  }
  
  /**
   * Sets this table's font to its custom font, or to the scene's default font
   * if this table does not have a custom font.
   */
  public void setDefaultFont() {
    Font font = customFont == null ?
      getSceneProperties().getDefaultFont() : customFont;
    if (nameLabel != null) {
      nameLabel.setFont(font);
    }
    tableView.setFont(font);
    // Re-applies the scene zoom after the font change so the table scales from the new font.
    tableView.setZoom(getScene().getZoomFactor());
    body.revalidate();
  }
  
  public void setCustomFont(Font customFont) {
    // null removes the override, and setDefaultFont then uses the scene's default font.
    this.customFont = customFont;
    ((Diagram) getScene()).markChanged();
    setDefaultFont();
  }
  
  public Font getCustomFont() {
    return customFont;
  }
  
  /** The table or the view that the widget shows. */
  private ERObject getShownObject() {
    // When both are set the table wins, while getObjType reports VIEW in that case.
    return table != null ? table : view;
  }

  public String getTableOwner() {
    // The assert is checked only with assertions enabled; otherwise a null shown object makes the
    // next line throw NullPointerException.
    assert (getShownObject() != null);
    return getShownObject().getOwner();
  }
  
  public String getTableName() {
    assert (getShownObject() != null);
    return getShownObject().getName();
  }
  
  public Date getAddedToModel() {
    assert (getShownObject() != null);
    return getShownObject().getAddedToModel();
  }
  
  public Date getLastSync() {
    assert (getShownObject() != null);
    return getShownObject().getLastSync();
  }
  
  /**
   * {@inheritDoc}
   */
  public Property[] getDisplayableProperties() {
    // Creates new property objects on every call for the property sheet to display.
    return new Property[] {
              new TableNameProperty (),
              new BackgroundColorProperty(),
              new FontProperty(),
              new TableOwnerProperty(),
              new BorderColorProperty(),
              new TableLastSyncProperty(),
              new TableAddedToModelProperty(),
    };
  }

  /**
   * Shows a database view: its columns by the view display level, in a dashed border.
   */
  public void setContent(ERView view) {
    this.view = view;
    // view must be non-null, since its name is read at once. Unlike the table overload, the
    // listener is added without first being removed.
    this.setToolTipText(view.getFullyQualifiedName());
    tableView.setShowGrid(false);
    tableView.setForeground(getSceneProperties().getForegroundColor());
    tableView.setSelectionForeground(getSceneProperties().getSelectionColor());
    ViewDisplayLevel displayLevel = ((Diagram) getScene()).getSaveObject().getViewDisplayLevel();
    updateViewLabel(displayLevel);
    viewModel = new ERViewModel(((Diagram) getScene()).getModel(), view, displayLevel);
    tableView.setModel(viewModel);
    viewModel.addTableModelListener(this);
    addBody();
  }

  private void updateViewLabel(ViewDisplayLevel displayLevel) {
    String newName = displayLevel.getShowViewOwner() ? view.getFullyQualifiedName() : view.getName();
    // Same rule as updateLabel: the label is replaced and revalidated only when the text changes.
    if (nameLabel.getLabel() == null || !nameLabel.getLabel().equals(newName)) {
      nameLabel.setLabel(newName);
      nameLabel.revalidate();
    }
  }

  public ERView getViewContent() {
    return view;
  }

  public SupportedObjectTypes getObjType() {
    return view != null ? SupportedObjectTypes.VIEW : SupportedObjectTypes.TABLE;
  }

  static DiagramPanel getBody(TableWidget widget) {
    // Returns null until one of the setContent overloads has added the body.
    return widget.body;
  }
}
