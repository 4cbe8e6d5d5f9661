// Stand-in for the host IDE's API: a store of settings held in a hash structure.
package oracle.javatools.data;

public interface PropertyStorage {
    HashStructure getProperties();
}
