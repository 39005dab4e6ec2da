// Stand-in for the android-wheel library's WheelView (not on Maven Central), drawn by the platform NumberPicker.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import kankan.wheel.widget.apps.c_2;

public class WheelView extends NumberPicker {
  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWrapSelectorWheel(false);
  }

  /** Shows the adapter's items, keeping the current item where it still exists. */
  public void setViewAdapter(c_2 adapter) {
    int count = adapter.getItemsCount();
    String[] texts = new String[count];
    for (int i = 0; i < count; i++) {
      texts[i] = String.valueOf(adapter.getItemText(i));
    }
    setDisplayedValues(null);
    setMinValue(0);
    setMaxValue(Math.max(count - 1, 0));
    setDisplayedValues(count == 0 ? null : texts);
    setWrapSelectorWheel(false);
  }

  /** The number of items to show: NumberPicker always shows three, so the count changes nothing. */
  public void setVisibleItems(int count) {
  }

  public void setCurrentItem(int index) {
    // An out-of-range index is clamped to the ends here; android-wheel ignores it unless cyclic.
    setValue(index);
  }

  public int getCurrentItem() {
    return getValue();
  }
}
