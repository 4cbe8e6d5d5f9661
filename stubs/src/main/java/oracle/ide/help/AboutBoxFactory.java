// Stand-in for the host IDE's API: keeps the page classes of the Help > About box.
package oracle.ide.help;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AboutBoxFactory {
    private static final AboutBoxFactory INSTANCE = new AboutBoxFactory();
    private final List<Class<?>> pages = new CopyOnWriteArrayList<>();

    public static AboutBoxFactory getAboutBoxFactory() {
        return INSTANCE;
    }

    public void addPage(Class pageClass) {
        pages.add(pageClass);
    }

    public List<Class<?>> getPageClasses() {
        return List.copyOf(pages);
    }

    /** New instances of the registered pages, each populated, as the host shows them. */
    public List<AboutBoxPage> createPages() throws ReflectiveOperationException {
        List<AboutBoxPage> result = new ArrayList<>();
        for (Class<?> pageClass : pages) {
            AboutBoxPage page = (AboutBoxPage) pageClass.getDeclaredConstructor().newInstance();
            page.populate();
            result.add(page);
        }
        return result;
    }
}
