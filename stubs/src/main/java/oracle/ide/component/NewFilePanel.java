// Stand-in for the host IDE's API: a panel asking for the folder and name of a new file.
package oracle.ide.component;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class NewFilePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTextField fileName = new JTextField(30);
    private final JTextField directory = new JTextField(30);
    private String fileExtension = "";
    private boolean supportsAutoFill;
    private boolean canOverwriteOpenNodes;
    private boolean enforceFileExtension;

    public NewFilePanel() {
        super(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        c.gridy = 0;
        add(new JLabel("File name:"), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(fileName, c);
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        add(new JLabel("Directory:"), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(directory, c);
    }

    public void setFileExtension(String extension) {
        String ext = extension == null ? "" : extension;
        this.fileExtension = ext.startsWith(".") ? ext.substring(1) : ext;
    }

    public void setSupportsAutoFill(boolean supportsAutoFill) {
        this.supportsAutoFill = supportsAutoFill;
    }

    public void setCanOverwriteOpenNodes(boolean canOverwriteOpenNodes) {
        this.canOverwriteOpenNodes = canOverwriteOpenNodes;
    }

    public void setEnforceFileExtension(boolean enforceFileExtension) {
        this.enforceFileExtension = enforceFileExtension;
    }

    public void setDirectoryURL(URL url) {
        File dir = URLFileSystem.toFile(url);
        directory.setText(dir != null ? dir.getPath() : url == null ? "" : url.toString());
    }

    /** The chosen directory as a file URL, or null when none is entered. */
    public URL getDirectoryURL() {
        String text = directory.getText().trim();
        return text.isEmpty() ? null : URLFactory.newDirURL(text);
    }

    public void setFileName(String name) {
        fileName.setText(name);
    }

    /** The entered name, with the extension added when it is enforced and missing. */
    public String getFileName() {
        String name = fileName.getText().trim();
        if (enforceFileExtension && !fileExtension.isEmpty() && !name.endsWith("." + fileExtension)) {
            name = name + "." + fileExtension;
        }
        return name;
    }

    /** The file URL of the chosen directory and name, or null when either is missing. */
    public URL getFileURL() {
        URL dir = getDirectoryURL();
        String name = getFileName();
        if (dir == null || name.isEmpty()) {
            return null;
        }
        return URLFactory.newFileURL(new File(URLFileSystem.toFile(dir), name));
    }
}
