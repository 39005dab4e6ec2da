/*
 * When a page reports an update, queues that page index in the host's PreviewAdapter and asks the
 * adapter to render its next page; host.c must hold a PreviewAdapter.
 */
package app.explorer;

import android.graphics.RectF;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.solib.SOPageListener;

public final class PageUpdateListener implements SOPageListener
{
	public PageUpdateListener(j_2 host, int pageIndex)
	{
		this.host = host;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void update(RectF rect)
	{
		((PreviewAdapter) host.c).pendingPages.add(Integer.valueOf(this.pageIndex));
		((PreviewAdapter) host.c).renderNextPage();
	}

	public final j_2 host;
	public final int pageIndex;
}
