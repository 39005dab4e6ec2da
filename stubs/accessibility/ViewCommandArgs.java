// Stand-in for androidx.core's AccessibilityViewCommand.CommandArguments (second renamed copy); it is androidx's CommandArguments.
package accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class ViewCommandArgs extends AccessibilityViewCommand.CommandArguments {
}
