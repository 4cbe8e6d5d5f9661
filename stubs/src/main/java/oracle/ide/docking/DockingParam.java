// Stand-in for the host IDE's API: where to dock a dockable.
package oracle.ide.docking;

public class DockingParam {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
