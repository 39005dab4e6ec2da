// Stand-in for the supplier Glide's GlideSuppliers.memorize returns, under a renamed name: delegates to it.
package app.memo;

import app.lambdas.ContextSupplier;
import app.suppliers.Supplier;
import com.bumptech.glide.util.GlideSuppliers;

public final class MemoizedSupplier implements Supplier {
  private final GlideSuppliers.GlideSupplier<Object> memoized;

  public MemoizedSupplier(ContextSupplier supplier) {
    memoized = GlideSuppliers.memorize(supplier);
  }

  @Override
  public Object get() {
    return memoized.get();
  }
}
