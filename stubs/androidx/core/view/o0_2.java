// Stand-in for androidx.core's WindowInsetsCompat.Builder (shrinker name), built on androidx's final Builder.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class o0_2 {
  /** The builder implementation: c(typeMask, insets) and b(). */
  public final BuilderImpl a;

  public o0_2(E0_2 insets) {
    a = new BuilderImpl(new WindowInsetsCompat.Builder(insets));
  }

  public static final class BuilderImpl {
    private final WindowInsetsCompat.Builder builder;

    BuilderImpl(WindowInsetsCompat.Builder builder) {
      this.builder = builder;
    }

    /** setInsets(typeMask, insets). */
    public void c(int typeMask, k1.e_2 insets) {
      builder.setInsets(typeMask, Insets.of(insets.a, insets.b, insets.c, insets.d));
    }

    /** build(). */
    public E0_2 b() {
      return new E0_2(builder.build());
    }
  }
}
