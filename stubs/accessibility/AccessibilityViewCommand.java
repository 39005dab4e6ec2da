// Stand-in for androidx.core's AccessibilityViewCommand (renamed copy), over the renamed CommandArguments.
package accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
  boolean perform(View view, CommandArguments arguments);
}
