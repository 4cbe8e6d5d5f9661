// Stand-in for the host IDE's API: listener of value changes in a hash structure (or below it).
package oracle.javatools.data;

import java.util.EventObject;

public interface StructureChangeListener {
    /** The event's source is the hash structure whose value changed. */
    void structureValuesChanged(EventObject event);
}
