// Stand-in for the host IDE's API: attribute flags of a node (what the host may do with it).
package oracle.ide.model;

public class ElementAttributes extends Attributes {
    public static final int CLOSEABLE = 1;
    public static final int SAVEABLE_AS = 2;
    public static final int SAVEABLE = 4;
    public static final int RENAMEABLE = 8;

    public ElementAttributes(int flags) {
        super(flags);
    }
}
