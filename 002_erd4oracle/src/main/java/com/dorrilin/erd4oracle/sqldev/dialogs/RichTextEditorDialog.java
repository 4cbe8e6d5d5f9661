/*
 * Modal dialog that edits a note widget's text as HTML in a styled text pane. buildUi assembles a
 * toolbar with font family and size combos, bold/italic/underline, color and undo/redo. It binds
 * Ctrl shortcuts through the editor's input and action maps, and adds OK and Cancel buttons.
 * setNote must be called after construction to load the note text and attach undo tracking.
 * saveAndClose writes the editor's HTML back to that note. Helper listener and action classes
 * reach the private members through the static methods that take the dialog as their first
 * argument.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.UndoManager;

import org.openide.util.ImageUtilities;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.view.NoteWidget;

@SuppressWarnings("serial")
public class RichTextEditorDialog extends JDialog {

    /**
     * Stays null until setNote runs, and saveAndClose dereferences it, so setNote must come before
     * saving.
     */
    private NoteWidget note;
    private JScrollPane scrollPane = new JScrollPane();
    private JTextPane editor = new JTextPane();
    private JToolBar toolBar = new JToolBar();

    /**
     * StyledEditorKit actions find their target from the event source or the focused text
     * component, so they act on the editor while it holds or last held focus.
     */
    private StyledEditorKit.BoldAction boldAction = new StyledEditorKit.BoldAction();
    private KeyStroke boldKey = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK);
    private StyledEditorKit.ItalicAction italicAction = new StyledEditorKit.ItalicAction();
    private KeyStroke italicKey = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK);
    private StyledEditorKit.UnderlineAction underlineAction = new StyledEditorKit.UnderlineAction();
    private KeyStroke underlineKey = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK);

    private NoFocusButton boldButton = new NoFocusButton();
    private NoFocusButton italicButton = new NoFocusButton();
    private NoFocusButton underlineButton = new NoFocusButton();
    private NoFocusButton colorButton = new NoFocusButton();

    private NoFocusButton undoButton = new NoFocusButton();
    private NoFocusButton redoButton = new NoFocusButton();

    private JPanel buttonPanel = new JPanel();

    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();

    private NonFocusableComboBox fontFamilyCombo;
    /**
     * Items are Integers. getSelectedFontSize parses their string form, so every entry must print
     * as a whole number.
     */
    private NonFocusableComboBox fontSizeCombo = new NonFocusableComboBox(new Object[] { 8, 10, 12, 14, 18, 24, 32 });

    /**
     * Receives edits from the document listener attached in setNote. The undo and redo actions
     * reach it through getUndoManager.
     */
    private UndoManager undoManager = new UndoManager();
    private UndoAction undoAction = new UndoAction(this);
    private KeyStroke undoKey = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
    private RedoAction redoAction = new RedoAction(this);
    private KeyStroke redoKey = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);

    public RichTextEditorDialog(JFrame parent, String title) {
        super(parent, title, true);
        setLocationRelativeTo(parent);
        // A failure while building is reported rather than thrown, so the dialog is still created,
        // possibly with only part of its UI.
        try {
            buildUi();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void buildUi() {
        Resources.initDialog(this);
        setLayout(new BorderLayout());
        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // With the HTML kit, setText and getText exchange HTML markup, so the note stores
        // formatted text rather than plain text.
        HTMLEditorKit editorKit = new HTMLEditorKit();
        editorKit.setDefaultCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

        editor.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        editor.setEditorKit(editorKit);
        // The vertical scroll bar is always shown, so the text area width does not jump when
        // content starts to overflow.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.getViewport().add(editor);

        String[] fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        // Capacity is one more than the number of families, to leave room for the extra first
        // entry.
        Vector<String> fontFamilyVector = new Vector<String>(fontFamilies.length + 1);
        for (String family : fontFamilies) {
            fontFamilyVector.add(family);
        }
        Collections.sort(fontFamilyVector);
        // Inserted after sorting so it stays at the top. getSelectedFontFamily treats this entry
        // as "no family chosen".
        fontFamilyVector.add(0, STRINGS[8]);
        // Assigned here rather than at declaration, which is why getSelectedFontFamily checks it
        // for null.
        fontFamilyCombo = new NonFocusableComboBox(fontFamilyVector);
        fontFamilyCombo.setToolTipText(Resources.getString(STRINGS[19]));
        fontFamilyCombo.setAction(new FontFamilyMenuAction(this, STRINGS[22]));
        toolBar.add(fontFamilyCombo);

        // The default size is selected before the action is attached, so this initial selection
        // does not trigger a font size change.
        fontSizeCombo.setSelectedItem(14);
        fontSizeCombo.setToolTipText(Resources.getString(STRINGS[14]));
        fontSizeCombo.setAction(new FontSizeActionWrapper(this, STRINGS[18]));
        toolBar.add(fontSizeCombo);

        // The same resource string is the key in both the input map and the action map, linking
        // Ctrl+B to the bold action. It is also passed to getToolTip with the key stroke to build
        // the tooltip.
        editor.getInputMap().put(boldKey, Resources.getString(STRINGS[3]));
        editor.getActionMap().put(Resources.getString(STRINGS[3]), boldAction);
        boldButton.setAction(boldAction);
        // The icon is set after setAction, because setAction copies the action's own properties
        // onto the button.
        boldButton.setIcon(Resources.getIcon(STRINGS[23]));
        boldButton.setToolTipText(Resources.getToolTip(STRINGS[3], boldKey));
        // Clears the label that setAction copied from the action's name, leaving an icon-only
        // button.
        boldButton.setText(null);
        toolBar.add(boldButton);

        editor.getInputMap().put(italicKey, Resources.getString(STRINGS[21]));
        editor.getActionMap().put(Resources.getString(STRINGS[21]), italicAction);
        italicButton.setAction(italicAction);
        italicButton.setIcon(Resources.getIcon(STRINGS[5]));
        italicButton.setToolTipText(Resources.getToolTip(STRINGS[21], italicKey));
        italicButton.setText(null);
        toolBar.add(italicButton);

        editor.getInputMap().put(underlineKey, Resources.getString(STRINGS[17]));
        editor.getActionMap().put(Resources.getString(STRINGS[17]), underlineAction);
        underlineButton.setAction(underlineAction);
        underlineButton.setIcon(Resources.getIcon(STRINGS[7]));
        underlineButton.setToolTipText(Resources.getToolTip(STRINGS[17], underlineKey));
        underlineButton.setText(null);
        toolBar.add(underlineButton);

        colorButton.setIcon(Resources.getIcon(STRINGS[12]));
        colorButton.setText(null);
        colorButton.setToolTipText(Resources.getString(STRINGS[0]));
        // The color has no single StyledEditorKit action because it needs a user choice first, so
        // a listener opens the chooser instead.
        colorButton.addActionListener(new ForegroundColorListener(this));
        toolBar.add(colorButton);

        editor.getInputMap().put(undoKey, Resources.getString(STRINGS[16]));
        editor.getActionMap().put(Resources.getString(STRINGS[16]), undoAction);
        undoButton.setAction(undoAction);
        undoButton.setIcon(Resources.getIcon(STRINGS[9]));
        // The disabled icon is derived from the normal one so the button looks greyed out while
        // there is nothing to undo.
        undoButton.setDisabledIcon(ImageUtilities.createDisabledIcon(undoButton.getIcon()));
        undoButton.setToolTipText(Resources.getToolTip(STRINGS[16], undoKey));
        undoButton.setText(null);
        // The separator splits the formatting buttons from the history buttons.
        toolBar.addSeparator();
        toolBar.add(undoButton);

        editor.getInputMap().put(redoKey, Resources.getString(STRINGS[6]));
        editor.getActionMap().put(Resources.getString(STRINGS[6]), redoAction);
        redoButton.setAction(redoAction);
        redoButton.setIcon(Resources.getIcon(STRINGS[1]));
        redoButton.setDisabledIcon(ImageUtilities.createDisabledIcon(redoButton.getIcon()));
        redoButton.setToolTipText(Resources.getToolTip(STRINGS[6], redoKey));
        redoButton.setText(null);
        toolBar.add(redoButton);

        okButton.setText(Resources.getString(STRINGS[11]));
        okButton.setIcon(Resources.getIcon(STRINGS[10]));
        okButton.addActionListener(new ViewActionListener(this));

        cancelButton.setText(Resources.getString(STRINGS[20]));
        cancelButton.setIcon(Resources.getIcon(STRINGS[2]));
        cancelButton.addActionListener(new DelegatingActionListener(this));

        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().add(toolBar, STRINGS[4]);
        getContentPane().add(buttonPanel, STRINGS[15]);
        getContentPane().add(scrollPane, STRINGS[13]);

        // pack lays out the components at preferred sizes, and setSize then fixes the initial
        // window at 400 by 300 pixels.
        pack();
        setSize(400, 300);
        // Requests focus for the editor so typing and the shortcuts go to it when the dialog
        // opens.
        editor.requestFocus();
    }

    public void setNote(NoteWidget note) {
        this.note = note;
        // The undo listener is attached only after the text is loaded, so loading the note is not
        // recorded as an undoable edit.
        editor.setText(new String(note.getText()));
        editor.getDocument().addUndoableEditListener(new UndoListener(this, null));
        editor.setCaretPosition(1);
    }

    /**
     * Writes the editor's HTML into the note, then hides the dialog without disposing it.
     */
    private void saveAndClose() {
        note.setText(new String(editor.getText()));
        setVisible(false);
    }

    private void close() {
        setVisible(false);
    }

    /**
     * Returns null both before the combo exists and when the first entry is selected. Otherwise it
     * returns the chosen family name.
     */
    private String getSelectedFontFamily() {
        if (fontFamilyCombo != null && !fontFamilyCombo.getSelectedItem().equals(STRINGS[8])) {
            return fontFamilyCombo.getSelectedItem().toString();
        }
        return null;
    }

    /**
     * For example, selecting 14 gives "14", which parses to the int 14.
     */
    private int getSelectedFontSize() {
        return Integer.parseInt(fontSizeCombo.getSelectedItem().toString());
    }

    private void chooseColor(ActionEvent e) {
        // showDialog starts at black and returns null when the user cancels, in which case nothing
        // changes.
        Color color = JColorChooser.showDialog(this, Resources.getString(STRINGS[0]), Color.BLACK);
        if (color != null) {
            // The button's event is passed on. Its source is not a text component, so the action
            // applies the color to the focused editor's selection.
            Action colorAction = new StyledEditorKit.ForegroundAction(Resources.getString(STRINGS[0]), color);
            colorAction.actionPerformed(e);
        }
    }

    /**
     * These static methods let helper classes in the package call private members of a given
     * dialog instance.
     */
    public static void chooseColor(RichTextEditorDialog dialog, ActionEvent event) {
        dialog.chooseColor(event);
    }

    public static void saveAndClose(RichTextEditorDialog dialog) {
        dialog.saveAndClose();
    }

    static void close(RichTextEditorDialog dialog) {
        dialog.close();
    }

    static String getSelectedFontFamily(RichTextEditorDialog dialog) {
        return dialog.getSelectedFontFamily();
    }

    public static int getSelectedFontSize(RichTextEditorDialog dialog) {
        return dialog.getSelectedFontSize();
    }

    public static UndoManager getUndoManager(RichTextEditorDialog dialog) {
        return dialog.undoManager;
    }

    static RedoAction getRedoAction(RichTextEditorDialog dialog) {
        return dialog.redoAction;
    }

    static UndoAction getUndoAction(RichTextEditorDialog dialog) {
        return dialog.undoAction;
    }

    /**
     * Refreshes whether undo is enabled, typically after an edit has been recorded in the undo
     * manager.
     */
    public static void updateUndoAction(RichTextEditorDialog dialog) {
        dialog.undoAction.updateEnabled();
    }

    /**
     * Indexed table of resource keys, icon names and layout constraints used by buildUi and the
     * font and color methods. The indices do not follow the order of use.
     */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[24];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        strings[11] = decode("");
        strings[12] = decode("");
        strings[13] = decode("");
        strings[14] = decode("");
        strings[15] = decode("");
        strings[16] = decode("");
        strings[17] = decode("");
        strings[18] = decode("");
        strings[19] = decode("");
        strings[20] = decode("");
        strings[21] = decode("");
        strings[22] = decode("");
        strings[23] = decode("");
        STRINGS = strings;
    }

    // Each character is XOR-ed with a value that cycles through five entries.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int index = 0;
        // The key for each character is picked by its index mod 5. For example, index 5 gives 5 %
        // 5 = 0, so the cycle restarts with key 79.
        if (chars.length > 0) do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning lets equal table entries share one instance.
        return new String(chars).intern();
    }
}
