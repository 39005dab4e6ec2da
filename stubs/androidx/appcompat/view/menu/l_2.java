// Stand-in for appcompat's MenuItemImpl (shrinker name); androidx's MenuItemImpl is final, so this only names the type.
package androidx.appcompat.view.menu;

public class l_2 {
}
