// Stand-in for Hilt's provide-retained-lifecycle factory under its shrunk name: hands on to Hilt.
package pa;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

public final class g_2 {
  private g_2() {}

  /** A new retained lifecycle for one retained component. */
  public static Object a() {
    return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
  }
}
