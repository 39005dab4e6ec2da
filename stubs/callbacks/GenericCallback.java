// Stand-in for a renamed library callback interface whose members the code does not show.
package callbacks;

public interface GenericCallback {
}
