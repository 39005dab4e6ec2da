package app.explorer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one PreviewAdapter reference, fixed at construction; a page thumbnail coming into or
 * leaving view updates its page counter.
 */
public final class AdapterHolder implements RecyclerView.OnChildAttachStateChangeListener
{
	public final PreviewAdapter adapter;

	public AdapterHolder(PreviewAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onChildViewAttachedToWindow(View view)
	{
		adapter.updateCurrentPage();
	}

	@Override
	public void onChildViewDetachedFromWindow(View view)
	{
		adapter.updateCurrentPage();
	}
}
