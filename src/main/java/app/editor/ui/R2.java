/*
 * Looks up fields of the generated R inner classes by reflection, turning a resource name string
 * into its id.
 */
package app.editor.ui;

import app.R;

/**
 * Resolves the editor's resource ids by name at run time, for the id tables (LayoutIds, DimenIds,
 * DimenIds2). A name that the app's resources don't hold resolves to 0.
 */
public final class R2 {
    private R2() {}

    public static final class ResourceIds {
        private ResourceIds() {}

        public static int layoutId(String name) {
            return lookup(R.layout.class, name);
        }

        public static int getId(String name) {
            // getId reads R.dimen, not R.id.
            return lookup(R.dimen.class, name);
        }

        public static int integerId(String name) {
            return lookup(R.integer.class, name);
        }

        /**
         * getField finds only public fields, and any reflective failure, not just a missing name,
         * gives 0; a static field needs no instance, hence null.
         */
        private static int lookup(Class<?> type, String name) {
            try {
                return type.getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
