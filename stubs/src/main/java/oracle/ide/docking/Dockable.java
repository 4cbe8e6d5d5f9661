// Stand-in for the host IDE's API: something the dock station can show.
package oracle.ide.docking;

public interface Dockable {
}
