// Stand-in for a renamed library value holder: an int value and a flag.
package app.store;

public class ValueRecord {
  public int value;
  public boolean flag;
}
