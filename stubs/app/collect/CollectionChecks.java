// Stand-in for the collection-size precondition of Dagger's generated map code, under an app name.
package app.collect;

public final class CollectionChecks {
  private CollectionChecks() {}

  public static int checkNonNegative(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
    return value;
  }
}
