// Stand-in for the host IDE's API: file questions about URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URL;

/**
 * Answers URL file questions through java.io.File; non-file URLs give null from toFile and false
 * from exists, while getParent and getFileName cut the path at its last slash.
 */
public final class URLFileSystem {
    private URLFileSystem() {
    }

    /** The local file of a file: URL (percent-escapes decoded), or null for other URLs. */
    public static File toFile(URL url) {
        if (url == null || !"file".equals(url.getProtocol())) {
            return null;
        }
        try {
            return new File(url.toURI());
        } catch (Exception e) {
            return new File(url.getPath());
        }
    }

    public static boolean isDirectoryPath(URL url) {
        File file = toFile(url);
        return url.getPath().endsWith("/") || (file != null && file.isDirectory());
    }

    public static URL getParent(URL url) {
        File file = toFile(url);
        if (file != null) {
            File parent = file.getAbsoluteFile().getParentFile();
            return parent == null ? null : URLFactory.newDirURL(parent);
        }
        String path = url.getPath();
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int slash = trimmed.lastIndexOf('/');
        if (slash < 0) {
            return null;
        }
        try {
            return new URL(url, trimmed.substring(0, slash + 1));
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    public static String getFileName(URL url) {
        File file = toFile(url);
        if (file != null) {
            return file.getName();
        }
        String path = url.getPath();
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    public static boolean exists(URL url) {
        File file = toFile(url);
        return file != null && file.exists();
    }
}
