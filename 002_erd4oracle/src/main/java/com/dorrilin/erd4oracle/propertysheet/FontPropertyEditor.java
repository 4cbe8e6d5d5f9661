/*
 * Property-sheet editor for a Font: a label shows the value, and a small button opens a dialog for
 * family, size, bold and italic. Confirming stores the new font through setValue and fires a
 * change from the old value to the new one; cancelling changes nothing.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.beans.editor.AbstractPropertyEditor;
import com.l2fprod.common.swing.ComponentFactory;
import com.l2fprod.common.swing.PercentLayout;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class FontPropertyEditor extends AbstractPropertyEditor {
    private final JLabel label = new JLabel();
    private Font font;

    public FontPropertyEditor() {
        JPanel panel = new JPanel(new PercentLayout(PercentLayout.HORIZONTAL, 0));
        // The "*" constraint lets the label take the width the button leaves.
        panel.add("*", label);
        JButton button = ComponentFactory.Helper.getFactory().createMiniButton();
        button.addActionListener(new FontActionListener(this));
        panel.add(button);
        panel.setOpaque(false);
        // editor is the component the sheet shows for this property.
        editor = panel;
    }

    public Object getValue() {
        return font;
    }

    public void setValue(Object value) {
        font = (Font) value;
        // A 12-point Dialog font reads "Dialog, 12"; null shows empty text.
        label.setText(font == null ? "" : font.getFamily() + ", " + font.getSize());
    }

    void selectFont() {
        // With no value yet, the dialog starts from the label's own font.
        Font current = font != null ? font : label.getFont();
        JComboBox family = new JComboBox(
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        // A family not in the list leaves the combo box on its first entry, so that family is what
        // OK would store.
        family.setSelectedItem(current.getFamily());
        JSpinner size = new JSpinner(new SpinnerNumberModel(current.getSize(), 1, 200, 1));
        JCheckBox bold = new JCheckBox("B", current.isBold());
        JCheckBox italic = new JCheckBox("I", current.isItalic());
        JPanel panel = new JPanel();
        panel.add(family);
        panel.add(size);
        panel.add(bold);
        panel.add(italic);

        if (JOptionPane.showConfirmDialog(editor, panel, null, JOptionPane.OK_CANCEL_OPTION)
                == JOptionPane.OK_OPTION) {
            Font old = font;
            // Bold and italic both ticked give Font.BOLD | Font.ITALIC; neither ticked gives 0, a
            // plain font.
            int style = (bold.isSelected() ? Font.BOLD : 0) | (italic.isSelected() ? Font.ITALIC : 0);
            setValue(new Font((String) family.getSelectedItem(), style, ((Number) size.getValue()).intValue()));
            // old was kept before setValue replaced font, so listeners receive both values.
            firePropertyChange(old, font);
        }
    }
}
