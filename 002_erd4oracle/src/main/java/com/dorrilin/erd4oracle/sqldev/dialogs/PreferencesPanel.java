/*
 * Preferences page for the IDE's settings dialog. It shows a flat property sheet with
 * descriptions, next to a vertical column holding a version label, a status label and an import
 * button. onEntry loads ERDModelPreferencesData from the context's property storage and fills the
 * sheet. The panel is registered as the sheet's change listener, so each edit is written straight
 * into the preferences' scene properties, and onExit stores them. The import button copies a
 * chosen file into the user settings directory and offers to restart the IDE. Both propertyChange
 * and onExit need onEntry to have run first, because preferences is only set there.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import com.l2fprod.common.propertysheet.Property;
import com.l2fprod.common.propertysheet.PropertySheet;
import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.propertysheet.ERDPropertySheetPanel;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.ERDModelPreferencesData;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.ide.Ide;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;

public class PreferencesPanel extends DefaultTraversablePanel implements PropertyChangeListener
{
  private static final String[] strings = {
    decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode("")
  };

  /**
   * Static fields are initialized in textual order, so strings must stay declared above this line;
   * otherwise title would read a null array at class load.
   */
  public static final String title = Resources.getString(strings[0]);;
  
  public PreferencesPanel()
  {
    super();
    try {
      // If the license check throws, layoutUi is skipped and the panel stays empty; the exception
      // goes only to ErrorReporter.
      AppSession.getInstance().checkLicense();
      layoutUi();
    }
    catch(Exception e) {
      ErrorReporter.report(e);
    }
  }
  
  private void layoutUi()
  {
    setLayout(new BorderLayout());
    propertySheet.setMode(PropertySheet.VIEW_AS_FLAT_LIST);
    propertySheet.setDescriptionVisible(true);
    propertySheet.setToolBarVisible(false);
    propertySheet.setRestoreToggleStates(true);
    
    // The resource selected by strings[4] is used as a format pattern and filled with
    // Resources.getVersion().
    versionLabel.setText(String.format(Resources.getString(strings[4]), Resources.getVersion()));
    versionLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
    buttonPanel.add(versionLabel);
    
    // The status text is drawn in bold, two points larger than the label's default font.
    Font statusFont = new Font(statusLabel.getFont().getName(), Font.BOLD, statusLabel.getFont().getSize() + 2);
    statusLabel.setFont(statusFont);
    statusLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    buttonPanel.add(statusLabel);
    // When the session has no status, a fixed entry from strings is shown; unlike the other
    // labels, it is used directly and not passed through Resources.getString.
    if (AppSession.getInstance().getStatus() == null)
      statusLabel.setText(strings[7]);
    else
      statusLabel.setText(AppSession.getInstance().getStatus());

    importButton.addActionListener(new PreferencesImportListener(this));
    importButton.setAlignmentX(Component.CENTER_ALIGNMENT);
    buttonPanel.add(importButton);
    
    propertySheet.addPropertySheetChangeListener(this);
    this.add(propertySheet, strings[5]);
    this.add(buttonPanel, strings[6]);
  }
  
  private void importSettings(ActionEvent ae)
  {
    JFileChooser chooser = new JFileChooser();
    // With the accept-all filter removed, only files that FileNameFilter accepts are offered.
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setFileFilter(new FileNameFilter(this, null));
    chooser.setMultiSelectionEnabled(false);
    // Cancelling or closing the chooser returns before any file is touched.
    if (chooser.showOpenDialog((Component)ae.getSource()) != JFileChooser.APPROVE_OPTION)
      return;
    try {
      File selectedFile = chooser.getSelectedFile();
      // The chosen file is copied under a fixed name from strings inside the IDE's user settings
      // directory, whatever its original name was.
      File targetFile = new File(Ide.getUserSettingsDirectory(), strings[3]);
      DiagramNodeContent.copyFile(selectedFile, targetFile);
      int choice = JOptionPane.showConfirmDialog(this, String.format(Resources.getString(strings[1]), Resources.getString(strings[2])), Resources.getString(strings[0]), JOptionPane.YES_NO_OPTION);
      // Answering No leaves the copied file in place without restarting.
      if (choice == JOptionPane.YES_OPTION)
        Ide.restart();
    }
    catch(UnsupportedOperationException uoe) {
      // An UnsupportedOperationException raised anywhere in the try block gets an information
      // message, not an error report.
      JOptionPane.showMessageDialog(this, Resources.getString(strings[2]), Resources.getString(strings[0]), JOptionPane.INFORMATION_MESSAGE);
    }
    catch(Exception e) {
      ErrorReporter.report(e);
    }
  }
  
  @Override
  public void onEntry(TraversableContext context)
  {
    // Preferences are reloaded from storage on every entry. The sheet first gets its set of
    // displayable properties, then the scene properties are filled from the preferences and read
    // into the sheet, so the sheet shows current values.
    preferences = loadPreferences(context);
    
    propertySheet.setProperties(preferences.getDisplayableProperties());
    preferences.applyToSceneProperties();
    propertySheet.readFromObject(preferences.getSceneProperties());
    super.onEntry(context);
  }
  
  @Override
  public void onExit(TraversableContext context)
  {
    // This persists the edits that propertyChange has already written into the scene properties;
    // it relies on onEntry having set preferences.
    preferences.storeSceneProperties();
    super.onExit(context);
  }
  
  private static ERDModelPreferencesData loadPreferences(TraversableContext context)
  {
    return ERDModelPreferencesData.fromStorage(context.getPropertyStorage());
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // The event source is the sheet Property that changed; its value goes straight into the scene
    // properties and is not stored until onExit.
    Property property = (Property)evt.getSource();
    property.writeToObject(preferences.getSceneProperties());
  }

  // Lets the import button's listener reach the private handler.
  static void onImportClicked(PreferencesPanel panel, ActionEvent event)
  {
    panel.importSettings(event);
  }

  private ERDPropertySheetPanel propertySheet = new ERDPropertySheetPanel(false);
  private ERDModelPreferencesData preferences;
  private JPanel buttonPanel = new JPanel();
  private JLabel versionLabel = new JLabel();
  private JLabel statusLabel = new JLabel();
  /**
   * The button label is looked up when the instance is created, after the static strings table is
   * already filled.
   */
  private JButton importButton = new JButton(Resources.getString(strings[8]));

  // The strings are stored XOR-scrambled and unscrambled once when the class loads.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // Each character is XORed with a key picked by its index modulo 5, so the key repeats every
    // five characters; the result is interned.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 102; break;
        case 1: key = 52; break;
        case 2: key = 14; break;
        case 3: key = 74; break;
        default: key = 38; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
