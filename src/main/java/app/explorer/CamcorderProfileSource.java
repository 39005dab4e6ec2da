/*
 * An int type chooses behaviour: a and b pass straight to CamcorderProfile.get and hasProfile, and
 * readPrimaryValue and readFlag cast to ValueEntry when type is 1 and to ValueRecord otherwise.
 * onViewRecycled clears a preview thumbnail. The CameraConfig.Entry constructor ignores its
 * argument and fixes type at 6.
 */
package app.explorer;

import android.media.CamcorderProfile;
import android.supportv1.v7.widget.u0_2;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ValueAccessor;
import app.media.CameraConfig;
import app.model.ValueEntry;
import app.store.ValueRecord;

public final class CamcorderProfileSource implements u0_2, ValueAccessor, RecyclerView.RecyclerListener
{
	public final int type;

	public CamcorderProfileSource(int type)
	{
		this.type = type;
	}

	public CamcorderProfileSource(CameraConfig.Entry config)
	{
		type = 6;
	}

	@Override
	public CamcorderProfile a(int cameraId, int quality)
	{
		return CamcorderProfile.get(cameraId, quality);
	}

	/**
	 * An object of the wrong class for the type throws ClassCastException.
	 */
	public int readPrimaryValue(Object o)
	{
		switch (type)
		{
		case 1:
			return ((ValueEntry) o).value;
		default:
			return ((ValueRecord) o).value;
		}
	}

	public boolean readFlag(Object o)
	{
		switch (type)
		{
		case 1:
			return ((ValueEntry) o).flag;
		default:
			return ((ValueRecord) o).flag;
		}
	}

	/** Type 0 frees a preview page's thumbnail when its view is recycled. */
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder)
	{
		((PreviewViewHolder) holder).thumbnail.setImageBitmap(null);
	}

	@Override
	public boolean b(int cameraId, int quality)
	{
		return CamcorderProfile.hasProfile(cameraId, quality);
	}
}
