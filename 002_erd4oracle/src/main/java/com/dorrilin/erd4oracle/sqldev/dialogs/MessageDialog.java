/*
 * Modal dialog that shows an icon and a fixed message line above a read-only, scrollable text area
 * holding the caller's text. The constructor stores the text before layoutComponents runs, because
 * layout copies it into the text area. An exception during layout is shown in the IDE's exception
 * dialog and does not propagate to the caller. The icon key, the message key and both BorderLayout
 * positions come from a four-entry string table built at class load.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;

import com.dorrilin.erd4oracle.sqldev.Resources;

public class MessageDialog  extends JDialog {

	private JPanel contentPanel = new JPanel();
	private JScrollPane scrollPane = new JScrollPane();  
	/**
	 * Seven rows by sixty columns set the text area's preferred size, which pack later uses.
	 */
	private JTextArea textArea = new JTextArea(7,60);
	private JLabel iconLabel = new JLabel();
	private JLabel messageLabel = new JLabel();
	private String text;
	
	public MessageDialog(Frame parent, String title, String text) {
		// The true argument makes the dialog modal, so setVisible blocks the caller until the
		// dialog closes.
		super(parent, title, true);
		
		this.text = text; 
		// On close the window is disposed and its resources are released, not just hidden.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);        
		try {
		    layoutComponents();
		}
		catch(Exception e) {
		    ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), e);        
		}	
	}

	private void layoutComponents() {		
		getContentPane().setLayout(new BorderLayout(10,10));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// With its text cleared, the label shows only the icon.
		iconLabel.setText(null);
		// Table entry 1 is an icon key and entry 3 is a message key. Resources resolves both.
		iconLabel.setIcon(Resources.getIcon(strings[1]));
		messageLabel.setText(Resources.getString(strings[3]));
		
		contentPanel.setLayout(new GridBagLayout());
        
        // One constraints object is reused for both labels. The icon sits in column 0 with no
        // fill. The message then gets column 1, spans two columns, fills both ways and takes all
        // extra width through weightx 1.0.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridheight = 1;
        constraints.insets = new Insets(22, 12, 11, 17);
        contentPanel.add(iconLabel, constraints);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.gridx = 1;
        constraints.weightx = 1.0D;
        constraints.insets = new Insets(12, 0, 0 , 11);
        
        contentPanel.add(messageLabel, constraints);
        
        // Entries 0 and 2 name the BorderLayout regions for the header panel and the scroll pane.
        getContentPane().add(contentPanel, strings[0]);
		
		textArea.setEditable(false);
		textArea.setText(text);
		// Math.min keeps the caret inside the document. Empty text has length 0, so the caret goes
		// to 0; any longer text puts it at 1.
		textArea.setCaretPosition(Math.min(1, textArea.getDocument().getLength()));
		textArea.setMaximumSize(new Dimension(400,400));
		scrollPane.setViewportView(textArea);
		
		getContentPane().add(scrollPane, strings[2]);
		
		// pack runs first so that getWidth and getHeight hold real sizes when computeLocation
		// positions the dialog against its parent.
		pack();
		setLocation(Resources.computeLocation(getParent(), getWidth(), getHeight()));	    
	}
	private static final String[] strings;
	static
    {
        // Decodes the string table when the class is loaded
        String[] table = new String[4];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int next = -1;
        // Four passes fill slots 0 to 3 in order. State -1 fills slot 0, and states 0, 1 and 2
        // fill slots 1, 2 and 3. State 2 publishes the table and exits.
        decode: while (true)
        {
            int state = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int checking;
            // A single-char buffer starts in the transform step. Any other length starts at the
            // end check.
            if (length == 1)
                checking = 0;
            else
                checking = 1;
            while (true)
            {
                if (checking == 0)
                {
                    char[] current = buffer;
                    int index = pos;
                    while (true)
                    {
                        char ch = current[index];
                        int key;
                        // The key cycles with period five over the char position. XOR with the
                        // same key restores the original char.
                        switch (pos % 5)
                        {
                            case 0:
                                key = 127;
                                break;
                            case 1:
                                key = 105;
                                break;
                            case 2:
                                key = 86;
                                break;
                            case 3:
                                key = 83;
                                break;
                            default:
                                key = 110;
                                break;
                        }
                        current[index] = (char) (ch ^ key);
                        pos++;
                        // A nonzero limit makes each inner pass transform exactly one char.
                        if (limit != 0)
                            break;
                        current = buffer;
                        index = limit;
                    }
                    checking = 1;
                    continue;
                }
                if (limit <= pos)
                {
                    // The value is interned so that equal strings share one instance.
                    String value = new String(buffer).intern();
                    switch (state)
                    {
                        case 0:
                            target[slot] = value;
                            target = table;
                            slot = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = table;
                            slot = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            strings = table;
                            break decode;
                        default:
                            target[slot] = value;
                            target = table;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                checking = 0;
            }
        }
    } 
}
