package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.Font;

import javax.ide.extension.Extension;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import oracle.ide.ExtensionRegistry;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;
import com.dorrilin.erd4oracle.sqldev.dbimport.ReferencedObjectInfo;

/**
 * Panel showing the plugin version and the import information
 *
 */
public class AboutPanel extends JPanel {
    /**
     * The constructor
     */
    public AboutPanel() {
        try {
            // initialize the session
            AppSession.getInstance().checkLicense();
            
            // build the layout
            buildLayout();
        } catch (Exception exc) {
            ErrorReporter.report(exc);
        }
    }
    
    /**
     * Build the layout
     */
    private void buildLayout() {
        // create reset panel
        JPanel resetPanel = new JPanel();
        BevelBorder resetBorder = new BevelBorder(BevelBorder.LOWERED);
        EmptyBorder resetButtonMargin = new EmptyBorder(5, 5, 5, 5);
        JButton resetButton = new JButton(Resources.getText(strings[9]));
        resetButton.setBorder(new CompoundBorder(resetBorder, resetButtonMargin));
        resetButton.addActionListener(new ResetActionListener(this));
        resetPanel.add(resetButton);
        add(resetPanel, strings[1]);
        
        // create plugin version text area
        Extension plugin = ExtensionRegistry.getExtensionRegistry().findExtension(Resources.getText(strings[7]));
        String pluginVersion = Resources.getText(strings[12]) + strings[6] + plugin.getVersion().toString() + 
                strings[0];
        JTextArea pluginVersionText = new JTextArea(pluginVersion);
        pluginVersionText.setBorder(new EmptyBorder(5, 10, 5, 10));
        pluginVersionText.setFont(new Font(strings[13], Font.BOLD, 12));
        pluginVersionText.setEditable(false);
        pluginVersionText.setBackground(getBackground());
        
        // create the import object text area
        JPanel versionPanel = new JPanel();
        versionPanel.setLayout(new BoxLayout(versionPanel, BoxLayout.Y_AXIS));
        versionPanel.add(pluginVersionText);
        String importInfo;
        String importedAppId = AppSession.getInstance().getStatus();
        if (importedAppId == null) {
            importInfo = strings[15];
        } else if (strings[14].equalsIgnoreCase(AppSession.getInstance().getStatus())) {
            importInfo = strings[5];
        } else {
            ReferencedObjectInfo objInfo = AppSession.getInstance().getLicenseInfo();
            importInfo = strings[4] + objInfo.getTimestamp() +
                    strings[3] + objInfo.getObjectName() + 
                    strings[10] + objInfo.getObjectType() + 
                    strings[10] + objInfo.getDescription() +
                    strings[2] + objInfo.getOwner();
        }
        JTextArea importInfoText = new JTextArea(importInfo);
        importInfoText.setBorder(new EmptyBorder(5, 10, 5, 10));
        importInfoText.setFont(new Font(strings[11], Font.PLAIN, 12));
        importInfoText.setEditable(false);
        importInfoText.setBackground(getBackground());
        versionPanel.add(importInfoText);
        add(versionPanel, strings[8]);
    }

    /**
     * Reverses the XOR masking of the string table entries
     */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings;
    static {
        String[] strings1 = new String[16];
        strings1[5] = "PkU@0rX1g2@.AoIJ" + "\u2002" + "<5 EI|r" + "\u200f" + "zck`";
        strings1[6] = "\u5308\u5307\u5314";
        strings1[3] = "1vYQt" + "᠔\u171f" + "4ux";
        strings1[0] = "d";
        strings1[4] = "";
        strings1[2] = "&sfgiegTqo\u007fuL" + "\u0014" + "`cj";
        strings1[15] = "~7+d}}v|q" + "\u0002" + "5|cxy+`t}h/vhdmb" + "\u000b" + "/2*yIppzgn$b";
        strings1[1] = "\u0002";
        strings1[9] = "*iuD";
        strings1[11] = ",pmtp\"Uu{v";
        strings1[12] = "q87@ljh.7'";
        strings1[7] = "a[ngi]gquxi";
        strings1[8] = "TZWBpvutf";
        strings1[10] = "Jr";
        strings1[14] = "dm/upwl|k/iyx'owxg}czgzb+zz`u!glbgqymjbtg9y`~!-soy}s''";
        strings1[13] = "!nn~" + "\u2063" + "`pz";
        for (int index = 0; index < strings1.length; index++) {
            strings1[index] = unmask(strings1[index]);
        }
        strings = strings1;
    }
}
