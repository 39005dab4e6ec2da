// Stand-in for Hilt's DefaultViewModelFactories under its shrunk name (the type of its factory-factory).
package oa;

public final class a_2 {
  private a_2() {}

  /** Stand-in for DefaultViewModelFactories.InternalFactoryFactory. */
  public static class c_2 {
  }
}
