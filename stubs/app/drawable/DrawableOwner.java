// Stand-in for androidx.core WrappedDrawable under a renamed name (get/setWrappedDrawable renamed get/setDrawable): it is a real one.
package app.drawable;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.WrappedDrawable;

public interface DrawableOwner extends WrappedDrawable {
  Drawable getDrawable();

  void setDrawable(Drawable drawable);

  @Override
  default Drawable getWrappedDrawable() {
    return getDrawable();
  }

  @Override
  default void setWrappedDrawable(Drawable drawable) {
    setDrawable(drawable);
  }
}
