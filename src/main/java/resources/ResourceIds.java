/*
 * Each public method looks up a field by name in one generated R class, by reflection, and reads
 * its static int value.
 */
package resources;

import app.R;

/**
 * Resolves the explorer's resource ids by name at run time. A name that the app's resources don't
 * hold resolves to 0.
 */
public final class ResourceIds {
    private ResourceIds() {}

    public static int viewId(String name) {
        return find(R.id.class, name);
    }

    public static int stringId(String name) {
        return find(R.string.class, name);
    }

    public static int layoutId(String name) {
        return find(R.layout.class, name);
    }

    public static int colorId(String name) {
        return find(R.color.class, name);
    }

    public static int styleId(String name) {
        return find(R.style.class, name);
    }

    public static int dimenId(String name) {
        return find(R.dimen.class, name);
    }

    /**
     * getField finds only public fields, inherited ones included; getInt(null) reads the field as
     * a static one.
     */
    private static int find(Class<?> type, String name) {
        try {
            return type.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing name or an inaccessible field gives 0, the same result a caller would get
            // for an absent resource.
            return 0;
        }
    }
}
