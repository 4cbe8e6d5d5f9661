// Stand-in for the host IDE's API: base of a typed view over a hash structure.
package oracle.javatools.data;

public abstract class HashStructureAdapter {
    private final HashStructure hashStructure;

    protected HashStructureAdapter(HashStructure hashStructure) {
        this.hashStructure = hashStructure;
    }

    public HashStructure getHashStructure() {
        return hashStructure;
    }

    /** The named structure in the storage, created when missing. */
    protected static HashStructure findOrCreate(PropertyStorage storage, String name) {
        return storage.getProperties().getOrCreateHashStructure(name);
    }
}
