package app.explorer;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

public final class ModuleProvider implements sa.d_2 {
    /**
     * Returns a new retained lifecycle on every call; holds no state.
     */
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
}
