// Stand-in for a renamed library value holder: an int value and a flag.
package app.model;

public class ValueEntry {
  public int value;
  public boolean flag;
}
