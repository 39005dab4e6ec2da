package app.explorer;

public final class ModuleProvider implements sa.d_2 {
    /**
     * Returns the result of pa.g_2.a() on every call; holds no state.
     */
    @Override
    public final Object get() {
        return pa.g_2.a();
    }
}
