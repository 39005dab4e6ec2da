// Stand-in for a renamed library interface that reads an int value and a flag from an entry.
package app.callbacks;

public interface ValueAccessor {
  int readPrimaryValue(Object entry);

  boolean readFlag(Object entry);
}
