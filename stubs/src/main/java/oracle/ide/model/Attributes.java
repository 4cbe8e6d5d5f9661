// Stand-in for the host IDE's API: attribute flags of an element.
package oracle.ide.model;

public class Attributes {
    private final int flags;

    public Attributes() {
        this(0);
    }

    public Attributes(int flags) {
        this.flags = flags;
    }

    public boolean isSet(int flag) {
        return (flags & flag) == flag;
    }
}
