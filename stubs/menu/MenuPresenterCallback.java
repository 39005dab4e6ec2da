// Stand-in for appcompat's MenuPresenter.Callback (renamed copy), over the renamed menu types.
package menu;

public interface MenuPresenterCallback {
  boolean onOpenSubMenu(SubMenuBuilder subMenu);

  void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
