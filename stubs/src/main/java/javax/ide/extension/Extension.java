// Stand-in for the host IDE's API: a loaded extension (id and version).
package javax.ide.extension;

public class Extension {
    private final String id;
    private final String version;

    public Extension(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }
}
