// Stand-in for the support library's RecyclerView (renamed copy); it is androidx's RecyclerView.
package android.supportv1.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // androidx defaults to DefaultItemAnimator; U_2 replaces it, so the cast in getItemAnimator
    // holds until another animator is set.
    setItemAnimator(new U_2());
    addRecyclerListener(holder -> {
      if (holder instanceof x0_2) {
        ((x0_2) holder).h = null;
      }
    });
  }

  /** Adapter position of the holder, or -1 when it has none. */
  public int E(x0_2 holder) {
    return holder.getAbsoluteAdapterPosition();
  }

  @Override
  public b_2 getAdapter() {
    // androidx returns any adapter; here an adapter that is not a b_2 throws ClassCastException.
    return (b_2) super.getAdapter();
  }

  @Override
  public U_2 getItemAnimator() {
    return (U_2) super.getItemAnimator();
  }

  @Override
  public void onChildAttachedToWindow(View child) {
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof x0_2) {
      ((x0_2) holder).h = this;
    }
  }

  /** The support Adapter copy: a() counts, c(holder, position) binds, d(parent, type) creates. */
  public abstract static class b_2 extends Adapter<x0_2> {
    /** The adapter's observers. */
    public final AdapterDataObservable a = new AdapterDataObservable();

    public abstract int a();

    public abstract void c(x0_2 holder, int position);

    public abstract x0_2 d(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
      return a();
    }

    @Override
    public final void onBindViewHolder(x0_2 holder, int position) {
      c(holder, position);
    }

    @Override
    public final x0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
      return d(parent, viewType);
    }

    /** Tells the adapter's observers about changes. */
    public final class AdapterDataObservable {
      /** itemCount items from positionStart on were removed. */
      public void d(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
      }
    }
  }
}
