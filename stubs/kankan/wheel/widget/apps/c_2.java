// Stand-in for the android-wheel library's ArrayWheelAdapter (shrinker name); the library is not on Maven Central.
package kankan.wheel.widget.apps;

import android.content.Context;

public class c_2 {
  private final String[] items;

  public c_2(Context context, String[] items) {
    this.items = items;
  }

  public int getItemsCount() {
    return items.length;
  }

  public CharSequence getItemText(int index) {
    return index >= 0 && index < items.length ? items[index] : null;
  }
}
