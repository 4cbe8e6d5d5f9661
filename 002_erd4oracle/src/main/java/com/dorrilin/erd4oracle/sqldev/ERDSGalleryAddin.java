/*
 * A gallery wizard for the IDE, offered only while the shared import session reports a status.
 * When invoked, it builds a new-file panel, picks a target directory from the selected node or
 * falls back to the user settings directory, and proposes a unique file name there. It then shows
 * the panel in an OK/Cancel/Help dialog guarded by a validator. Labels, icons and resource keys
 * all come from the decoded string table.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;

import java.net.URL;

import javax.swing.Icon;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.component.NewFilePanel;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Node;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.MenuSpec;
import oracle.ide.wizard.Wizard;

public final class ERDSGalleryAddin extends Wizard
{

    /**
     * Decoded once when the class initializes; the methods below select entries by fixed index.
     */
    private static final String[] strings = {
            unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble(""), unscramble(""), unscramble(""), unscramble(""),
            unscramble(""), unscramble("")
    };

    /** Reverses the character-wise XOR scrambling of a stored text. */
    private static String unscramble(String scrambled)
    {
        char[] chars = scrambled.toCharArray();
        // Each char is XORed with one of five keys cycled by position modulo 5, e.g. position 7
        // gives 7 % 5 = 2 and key 108; the same XOR applied again restores the input.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public boolean isAvailable(Context context) {
        // Availability ignores the context and asks only the AppSession singleton.
        return AppSession.getInstance().hasStatus();
    }
    
    public boolean invoke(Context context)
    {
        
        NewFilePanel panel = new NewFilePanel();
        panel.setFileExtension(strings[8]);
        panel.setSupportsAutoFill(false);
        panel.setCanOverwriteOpenNodes(true);
        panel.setEnforceFileExtension(false);

        URL directoryURL = null;
        Node selectedNode = context.getNode();
        // directoryURL stays null when there is no node, no URL or a different protocol, which
        // triggers the fallback below.
        if(selectedNode != null)
        {
            URL selectedNodeURL = selectedNode.getURL();
            if(selectedNodeURL != null
                    && strings[5].equals(selectedNodeURL.getProtocol()))
            {
            
                boolean isDir = URLFileSystem.isDirectoryPath(selectedNodeURL);
                
                // For a file node the parent directory is used, so the new file lands beside the
                // selection.
                if( isDir ) {
                    directoryURL = selectedNodeURL;
                } else {
                    directoryURL = URLFileSystem.getParent(selectedNodeURL);
                }
            }
        }
        
        if( directoryURL == null ) directoryURL = URLFactory.newDirURL(
                Ide.getUserSettingsDirectory());
            
        panel.setDirectoryURL(directoryURL); 
        // The generator yields a name not yet taken in directoryURL, and only its file-name part
        // is put in the panel.
        URL proposedUrl = URLFactory.newUniqueURL(directoryURL, 
                new DefaultNameGenerator(strings[7], strings[9]));
        panel.setFileName(URLFileSystem.getFileName(proposedUrl)); 
        
        JEWTDialog dialog = new JEWTDialog(Ide.getMainWindow(), getShortLabel(), JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
        dialog.setContent(panel);
        DialogHeader header = new DialogHeader();
        header.setHeaderImage(Resources.getImageIcon(
                strings[6]).getImage());
        header.setHeaderDescription(Resources.getText(strings[4]));
        dialog.setDialogHeader(header);

        // The validator receives both the wizard and the panel so it can veto closing the dialog.
        dialog.addVetoableChangeListener(new PanelValidator(this, panel));
        return WizardLauncher.runDialog(dialog);
    }

    public String getShortLabel()
    {
        return Resources.getText(strings[0]);
    }

    public Icon getIcon()
    {
        return Resources.getImageIcon(strings[3]);
    }

    private MenuSpec menuSpec = null;
    /**
     * Built on first call and cached; the mnemonic is the first character of a resource text,
     * widened to int.
     */
    public MenuSpec getMenuSpecification()
    {
        if(menuSpec == null)
        {
            menuSpec = new MenuSpec(Resources.getText(
                    strings[2]), new Integer(Resources.getText(
                            strings[1]).charAt(0)), getIcon());
        }
    
        return menuSpec;
    }
    
}
