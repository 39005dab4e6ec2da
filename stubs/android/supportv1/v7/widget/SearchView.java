// Stand-in for the support library's SearchView (renamed copy); it is appcompat's SearchView.
package android.supportv1.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SearchView extends androidx.appcompat.widget.SearchView {
  /** The query text, copied to and from appcompat's own. */
  public CharSequence b0;
  /** The search text field. */
  public final SearchAutoComplete L;
  /** Whether the voice button is enabled, as appcompat holds it. */
  public boolean e0;
  /** Whether the view is iconified, as isIconified() says. */
  public boolean y;
  /** The go (submit) button. */
  public final View x;
  /** The voice button. */
  public final View d0;

  public SearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    L = findViewById(androidx.appcompat.R.id.search_src_text);
    x = findViewById(androidx.appcompat.R.id.search_go_btn);
    d0 = findViewById(androidx.appcompat.R.id.search_voice_btn);
    // b0, e0 and y are copies taken here and in y(); unlike the support library's fields, they do
    // not follow later changes.
    b0 = (CharSequence) read("mUserQuery");
    e0 = (Boolean) read("mVoiceButtonEnabled");
    y = isIconified();
  }

  /** appcompat's updateSubmitButton(hasText); first hands b0 over and reads e0 and y back. */
  public void y(boolean hasText) {
    write("mUserQuery", b0);
    e0 = (Boolean) read("mVoiceButtonEnabled");
    y = isIconified();
    invoke("updateSubmitButton", new Class<?>[] {boolean.class}, hasText);
  }

  /** appcompat's updateCloseButton(). */
  public void u() {
    invoke("updateCloseButton", new Class<?>[0]);
  }

  /** appcompat's updateSubmitArea(). */
  public void x() {
    invoke("updateSubmitArea", new Class<?>[0]);
  }

  private void invoke(String name, Class<?>[] types, Object... args) {
    try {
      Method method = androidx.appcompat.widget.SearchView.class.getDeclaredMethod(name, types);
      method.setAccessible(true);
      method.invoke(this, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("appcompat SearchView has no " + name, e);
    }
  }

  private Object read(String name) {
    try {
      return declaredField(name).get(this);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private void write(String name, Object value) {
    try {
      declaredField(name).set(this, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Field declaredField(String name) {
    try {
      Field field = androidx.appcompat.widget.SearchView.class.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException("appcompat SearchView has no " + name, e);
    }
  }
}
