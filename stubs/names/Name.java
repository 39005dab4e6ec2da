// Stand-in for kotlin-reflect's impl.name.Name under a renamed name.
package names;

public final class Name {
  private final String name;

  public Name(String name) {
    this.name = name;
  }

  public String asString() {
    return name;
  }
}
