// Stand-in for the host IDE's API: a dialog with header, content and OK/Cancel/Help buttons; OK asks the
// vetoable change listeners first and stays open on a veto.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class JEWTDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_HELP = 4;
    /** Name of the vetoable property change fired when OK is pressed. */
    public static final String PROPERTY_OK = "ok";

    private final VetoableChangeSupport vetoSupport = new VetoableChangeSupport(this);
    private Component content;
    private DialogHeader header;
    private boolean ok;

    public JEWTDialog(Frame owner, String title, int buttons) {
        super(owner, title, true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if ((buttons & BUTTON_HELP) != 0) {
            JButton help = new JButton("Help");
            help.setEnabled(false);
            buttonBar.add(help);
        }
        if ((buttons & BUTTON_OK) != 0) {
            JButton okButton = new JButton("OK");
            okButton.setName("ok");
            okButton.addActionListener(e -> {
                if (commit()) {
                    dispose();
                }
            });
            buttonBar.add(okButton);
            getRootPane().setDefaultButton(okButton);
        }
        if ((buttons & BUTTON_CANCEL) != 0) {
            JButton cancel = new JButton("Cancel");
            cancel.setName("cancel");
            cancel.addActionListener(e -> dispose());
            buttonBar.add(cancel);
        }
        getContentPane().add(buttonBar, BorderLayout.SOUTH);
    }

    public void setContent(Component content) {
        if (this.content != null) {
            getContentPane().remove(this.content);
        }
        this.content = content;
        getContentPane().add(content, BorderLayout.CENTER);
    }

    public Component getContent() {
        return content;
    }

    public void setDialogHeader(DialogHeader header) {
        if (this.header != null) {
            getContentPane().remove(this.header);
        }
        this.header = header;
        getContentPane().add(header, BorderLayout.NORTH);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        vetoSupport.addVetoableChangeListener(listener);
    }

    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetoSupport.removeVetoableChangeListener(listener);
    }

    /**
     * What the OK button does: asks the vetoable change listeners; true (and OK chosen) unless one vetoes,
     * in which case its message is shown when the dialog is on screen.
     */
    public boolean commit() {
        try {
            vetoSupport.fireVetoableChange(new PropertyChangeEvent(this, PROPERTY_OK, Boolean.FALSE, Boolean.TRUE));
        } catch (PropertyVetoException veto) {
            String message = veto.getMessage();
            if (isShowing() && message != null && !message.isEmpty()) {
                JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);
            }
            return false;
        }
        ok = true;
        return true;
    }

    /** True once OK was pressed and not vetoed. */
    public boolean isOK() {
        return ok;
    }
}
