// Stand-in for the host IDE's API: the header strip of a dialog (image and description).
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogHeader extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel image = new JLabel();
    private final JLabel description = new JLabel();

    public DialogHeader() {
        super(new BorderLayout(8, 0));
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(image, BorderLayout.WEST);
        add(description, BorderLayout.CENTER);
    }

    public void setHeaderImage(Image headerImage) {
        image.setIcon(headerImage == null ? null : new ImageIcon(headerImage));
    }

    public void setHeaderDescription(String text) {
        description.setText(text);
    }
}
