// Stand-in for kotlin-reflect's class-header "strings" array visitor (renamed copy); the renamed array visitor has no members, so nothing is collected.
package header;

import metadata.ArrayArgumentVisitor;

public final class StringsArrayVisitor implements ArrayArgumentVisitor {
  /** owner is the header annotation visitor the array belongs to. */
  public StringsArrayVisitor(Object owner) {
  }
}
