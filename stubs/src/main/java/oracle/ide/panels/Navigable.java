// Stand-in for the host IDE's API: a preference panel entry (label and panel class).
package oracle.ide.panels;

public class Navigable {
    private final String label;
    private final Class<?> panelClass;

    public Navigable(String label, Class panelClass) {
        this.label = label;
        this.panelClass = panelClass;
    }

    public String getLabel() {
        return label;
    }

    public Class<?> getPanelClass() {
        return panelClass;
    }
}
