// Stand-in for the host IDE's API: makes file URLs.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
    private URLFactory() {
    }

    /** The file URL of a directory (ends with '/'). */
    public static URL newDirURL(String path) {
        return newDirURL(new File(path));
    }

    static URL newDirURL(File dir) {
        try {
            String s = dir.getAbsoluteFile().toURI().toURL().toString();
            return new URL(s.endsWith("/") ? s : s + "/");
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static URL newFileURL(File file) {
        try {
            return file.getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A URL in the directory, with the generator's first name that no file there has. */
    public static URL newUniqueURL(URL directory, DefaultNameGenerator generator) {
        File dir = URLFileSystem.toFile(directory);
        while (true) {
            String name = generator.nextName();
            if (dir == null) {
                try {
                    return new URL(directory, name);
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            File candidate = new File(dir, name);
            if (!candidate.exists()) {
                return newFileURL(candidate);
            }
        }
    }
}
