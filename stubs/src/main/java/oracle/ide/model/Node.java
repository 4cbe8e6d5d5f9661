// Stand-in for the host IDE's API: a document the host opens and saves through its URL.
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.Icon;

public class Node {
    private URL url;
    private boolean dirty;
    private boolean open;

    public Node() {
    }

    public Node(URL url) {
        this.url = url;
    }

    public URL getURL() {
        return url;
    }

    public void setURL(URL url) {
        this.url = url;
    }

    public void markDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Icon getIcon() {
        return null;
    }

    public Attributes getAttributes() {
        return new Attributes();
    }

    public InputStream getInputStream() throws IOException {
        if (url == null) {
            throw new IOException("Node has no URL");
        }
        return url.openStream();
    }

    public boolean isOpen() {
        return open;
    }

    /** Reads the node's content (openImpl) as the host does before an editor shows it. */
    public void open() throws IOException {
        openImpl();
        open = true;
    }

    public void save() throws IOException {
        saveImpl();
    }

    protected void openImpl() throws IOException {
    }

    protected void saveImpl() throws IOException {
    }
}
