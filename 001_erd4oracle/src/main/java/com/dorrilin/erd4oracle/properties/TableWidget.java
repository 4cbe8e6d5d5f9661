package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.Property;
import com.dorrilin.erd4oracle.ERDScene;
import com.dorrilin.erd4oracle.border.Borders;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERTableModel;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel;
import com.dorrilin.erd4oracle.scene.Styleable;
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
public class TableWidget extends Widget implements Styleable, TableModelListener,
    Observer {

  private LabelWidget nameLabel;
  
  private TableBodyWidget body;

  private ZoomableTable tableView;

  private String title;

  private ERTable table;

  private ERTableModel tableModel;
  
  private boolean dependent;

  private Color backgroundColor;

  private Color borderColor;
  
  private Font customFont;

  /**
   * Constructor.
   */
  public TableWidget(Scene scene, String title) {
    super(scene);
    initialize();
    
    this.title = title;

    setOpaque(true);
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
    return ((ERDScene) getScene()).getSaveObject().getSceneProperties();
  }

  private void updateLabel(TableDisplayLevel displayLevel) {
    final String oldName = nameLabel.getLabel();
    String newName = null;
    if (displayLevel.getShowTableOwner()) {
      newName = table.getFullyQualifiedName();
    } else { 
      newName = table.getName();
    }    
    final String newNameFinal = newName; 
    if (oldName == null || oldName.compareTo(newNameFinal) != 0) {
      nameLabel.setLabel(newNameFinal);
      nameLabel.revalidate();    
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public void setContent(ERTable table) {
    this.table = table;
    this.setToolTipText(table.getFullyQualifiedName());
    tableView.setShowGrid(false);
    tableView.setForeground(getSceneProperties().getForegroundColor());
    tableView.setSelectionForeground(getSceneProperties().getSelectionColor());
    if (table != null) {
      updateLabel(((ERDScene) getScene()).getSaveObject().getTableDisplayLevel());
      tableModel = new ERTableModel(((ERDScene) getScene())
          .getModel(), table,
          ((ERDScene) getScene()).
          getSaveObject().getTableDisplayLevel());
      tableView.setModel(tableModel);
      tableModel.removeTableModelListener(this);
      tableModel.addTableModelListener(this);
      dependent = table.isDependent();
    }
    body = new TableBodyWidget(getScene(), tableView, false);
    getScene().addSceneListener(new TableWidgetSceneListener(this));
    setDefaultBackgroundColor();
    setDefaultFont();
    addChild(body);
    notifyStateChanged(ObjectState.createNormal (), ObjectState.createNormal());
  }

  private void updateBorder(boolean isSelectedOrHovered) {
    if (body == null) {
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
    if (!previousState.isSelected()) {
      if (state.isSelected()) {
        bringToFront();
      }
    }
    if (state.isSelected()) {
      updateBorder(true);
      invertLabelColors();
    } else {
      if (state.isHovered()) {
        updateBorder(true);
      } else {
        updateBorder(false);
        resetLabelColors();
      }
    }
  }    

  public void tableChanged(TableModelEvent e) {
    body.revalidate();
  }
  
  public void update(Observable o, Object arg) {
    if (o instanceof TableDisplayLevel) {
      tableModel.setDisplayLevel((TableDisplayLevel) o);
      ((ERDScene) getScene()).getModel().getTablesListModel()
          .setShowOwner(((TableDisplayLevel) o).getShowTableOwner());
      updateLabel((TableDisplayLevel) o);
    }
    if (o instanceof ERDSceneProperties) {
      ERDSceneProperties p = (ERDSceneProperties) o;
      nameLabel.setForeground(p.getForegroundColor());
      tableView.setForeground(p.getForegroundColor());
      tableView.setSelectionForeground(p.getSelectionColor());
      setDefaultBackgroundColor();
      setDefaultFont();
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
      tableView.setHighlightedRows(tableModel.getFKRows(constraint));
    } else {
      tableView.setHighlightedRows(new ArrayList<Integer>());
    }
  }

  public void setDefaultBackgroundColor() {
    Color backgroundColor = getSceneProperties().getBackgroundColor();
    if (nameLabel != null) {
      nameLabel.setBackground(backgroundColor);
    }
    tableView.setBackground(this.backgroundColor == null ?
        backgroundColor :
          this.backgroundColor);
    this.setBackground(backgroundColor);
  }

  public void setBackgroundColor(Color c) {
    this.backgroundColor = c;
    ((ERDScene) getScene()).markChanged();
    setDefaultBackgroundColor();
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public static Color invertColor(Color c) {
    return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
  }

  public void setBorderColor(Color c) {
    this.borderColor = c;
    ((ERDScene) getScene()).markChanged();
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
    tableView.setZoom(getScene().getZoomFactor());
    body.revalidate();
  }
  
  public void setCustomFont(Font customFont) {
    this.customFont = customFont;
    ((ERDScene) getScene()).markChanged();
    setDefaultFont();
  }
  
  public Font getCustomFont() {
    return customFont;
  }
  
  public String getTableOwner() {
    assert (table != null);
    return table.getOwner();
  }
  
  public String getTableName() {
    assert (table != null);
    return table.getName();
  }
  
  public Date getAddedToModel() {
    assert (table != null);
    return table.getAddedToModel();
  }
  
  public Date getLastSync() {
    assert (table != null);
    return table.getLastSync();
  }
  
  /**
   * {@inheritDoc}
   */
  public Property[] getDisplayableProperties() {
    return new Property[] {
              new TableNameProperty (),
              new TableColorProperty(), 
              new TableFontProperty(),
              new TableOwnerProperty(),
              new TableBorderProperty(),
              new TableDisplayProperty(),
              new TableDateProperty(),
    };
  }

  static TableBodyWidget getBody(TableWidget widget) {
    return widget.body;
  }
}
