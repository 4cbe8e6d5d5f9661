// Stand-in for the host IDE's API: a context menu of a view.
package oracle.ide.controller;

public class ContextMenu {
}
