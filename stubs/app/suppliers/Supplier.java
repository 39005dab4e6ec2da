// Stand-in for Glide's GlideSuppliers.GlideSupplier under a renamed name: it is a real GlideSupplier.
package app.suppliers;

import com.bumptech.glide.util.GlideSuppliers;

public interface Supplier extends GlideSuppliers.GlideSupplier<Object> {
}
