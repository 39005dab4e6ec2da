/*
 * An abstract Drawable that is also a Drawable.Callback, whose subclasses get and set one held
 * drawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, DrawableOwner {

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);
}
