// Stand-in for javax.inject.Provider under an app name.
package app.di;

public interface InstanceProvider extends javax.inject.Provider<Object> {
}
