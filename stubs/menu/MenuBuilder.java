// Stand-in for appcompat's MenuBuilder (renamed copy); it is androidx's MenuBuilder.
package menu;

import android.content.Context;

public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
  public MenuBuilder(Context context) {
    super(context);
  }

  @Override
  public MenuBuilder getRootMenu() {
    return (MenuBuilder) super.getRootMenu();
  }
}
