// Stand-in for androidx.core's AccessibilityViewCommand.CommandArguments (renamed copy); it is androidx's CommandArguments.
package accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class CommandArguments extends AccessibilityViewCommand.CommandArguments {
}
