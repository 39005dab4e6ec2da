// Stand-in for androidx.core's AccessibilityViewCommand (second renamed copy), over ViewCommandArgs.
package accessibility;

import android.view.View;

public interface ViewCommand {
  boolean perform(View view, ViewCommandArgs arguments);
}
