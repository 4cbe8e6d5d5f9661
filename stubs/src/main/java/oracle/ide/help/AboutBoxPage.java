// Stand-in for the host IDE's API: a page of the Help > About box.
package oracle.ide.help;

import java.awt.Component;

public abstract class AboutBoxPage {
    private String name;
    private Component component;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    /** Called by the host before the page is shown. */
    protected abstract void populate();
}
