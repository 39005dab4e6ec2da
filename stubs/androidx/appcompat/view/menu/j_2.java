// Stand-in for appcompat's MenuBuilder (shrinker name); it is androidx's MenuBuilder.
package androidx.appcompat.view.menu;

import android.content.Context;

public class j_2 extends MenuBuilder {
  public j_2(Context context) {
    super(context);
  }
}
