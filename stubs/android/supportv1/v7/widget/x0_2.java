// Stand-in for the support library's RecyclerView.ViewHolder (shrinker name); it is androidx's ViewHolder.
package android.supportv1.v7.widget;

import android.view.View;

public abstract class x0_2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  /** The RecyclerView that holds this view holder, or null once it is recycled. */
  public RecyclerView h;

  public x0_2(View itemView) {
    super(itemView);
  }
}
