// Stand-in for a renamed library listener interface whose members the code does not show.
package listeners;

public interface GenericListener {
}
