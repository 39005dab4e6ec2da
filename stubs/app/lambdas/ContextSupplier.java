// Stand-in for a shrinker-merged Glide supplier lambda: kind 11 supplies the context's ConnectivityManager.
package app.lambdas;

import android.content.Context;
import android.net.ConnectivityManager;
import app.suppliers.Supplier;

public final class ContextSupplier implements Supplier {
  private final Context context;
  private final int kind;

  public ContextSupplier(Context context, int kind) {
    this.context = context;
    this.kind = kind;
  }

  @Override
  public Object get() {
    if (kind != 11) {
      throw new IllegalStateException("ContextSupplier kind " + kind + " is not known");
    }
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }
}
