// Stand-in for the host IDE's API: proposes file names base1.ext, base2.ext, ... (no dot when ext is blank).
package oracle.ide.net;

public class DefaultNameGenerator {
    private final String base;
    private final String extension;
    private int counter;

    public DefaultNameGenerator(String base, String extension) {
        this.base = base == null ? "" : base;
        String ext = extension == null ? "" : extension;
        this.extension = ext.startsWith(".") ? ext.substring(1) : ext;
    }

    public String nextName() {
        counter++;
        return extension.isEmpty() ? base + counter : base + counter + "." + extension;
    }
}
