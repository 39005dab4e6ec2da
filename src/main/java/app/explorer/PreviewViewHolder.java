/*
 * View holder for one preview thumbnail; a tap resets the explorer's preview adapter, flags a
 * reload on resume and opens the document session at the tapped page.
 */
package app.explorer;

import android.supportv1.v7.widget.RecyclerView;
import android.supportv1.v7.widget.x0_2;
import android.view.View;
import android.widget.ImageView;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.SODocSession;

import resources.ResourceIds;

public final class PreviewViewHolder extends x0_2 implements View.OnClickListener
{
	public PreviewViewHolder(PreviewAdapter adapter, View view)
	{
		super(view);
		this.adapter = adapter;
		this.thumbnail = (ImageView) view.findViewById(ResourceIds.viewId("preview_item_image"));
		view.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view)
	{
		RecyclerView recyclerView = this.h;
		// Stays -1 when h is null, so openSession then receives 0.
		int position = -1;
		if (recyclerView != null)
		{
			position = recyclerView.E(this);
		}
		PreviewAdapter adapter = this.adapter;
		EditorKeyHandler listener = adapter.listener;
		// Without a listener a tap does nothing.
		if (listener != null)
		{
			SODocSession docSession = adapter.docSession;
			ExplorerActivity explorer = listener.activity;
			((PreviewAdapter) explorer.previewPager.getAdapter()).reset();
			explorer.reloadOnResume = true;
			// Receives position + 1: the first thumbnail, at position 0, passes 1.
			explorer.openSession(docSession, position + 1, explorer.previewDocument);
		}
	}

	public final PreviewAdapter adapter;
	public final ImageView thumbnail;
}
