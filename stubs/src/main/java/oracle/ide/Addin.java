// Stand-in for the host IDE's API: an add-in the host loads and initialises at start.
package oracle.ide;

public interface Addin {
    void initialize();
}
