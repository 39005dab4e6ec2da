// Stand-in for the support design library's TextInputLayout (renamed copy); it is Material's TextInputLayout.
package android.supportv1.design.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import java.lang.reflect.Method;

public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
  /** Whether saved state is being restored; kept as Material sets its own flag. */
  public boolean C;
  /** Whether the character counter is enabled; kept equal to isCounterEnabled(). */
  public boolean D;

  public TextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setCounterEnabled(boolean enabled) {
    super.setCounterEnabled(enabled);
    D = enabled;
  }

  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    C = true;
    super.dispatchRestoreInstanceState(container);
    C = false;
  }

  /** Material's updateLabelState(animate, force), which it keeps private. */
  public void e(boolean animate, boolean force) {
    invoke("updateLabelState", new Class<?>[] {boolean.class, boolean.class}, animate, force);
  }

  /** Material's updateCounter(length), which it keeps package-private. */
  public void b(int length) {
    invoke("updateCounter", new Class<?>[] {int.class}, length);
  }

  private void invoke(String name, Class<?>[] types, Object... args) {
    try {
      Method method = com.google.android.material.textfield.TextInputLayout.class.getDeclaredMethod(name, types);
      method.setAccessible(true);
      method.invoke(this, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Material TextInputLayout has no " + name, e);
    }
  }
}
