// Stand-in for Dagger's Provider under its shrunk name: hands on to javax.inject.Provider.
package sa;

public interface d_2 extends javax.inject.Provider<Object> {
}
