// Stand-in for appcompat's SubMenuBuilder (renamed copy); it is androidx's SubMenuBuilder.
package menu;

import android.content.Context;
import androidx.appcompat.view.menu.MenuItemImpl;

public class SubMenuBuilder extends androidx.appcompat.view.menu.SubMenuBuilder {
  public SubMenuBuilder(Context context, androidx.appcompat.view.menu.MenuBuilder parent, MenuItemImpl item) {
    super(context, parent, item);
  }
}
