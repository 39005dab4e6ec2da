package app.explorer;

/**
 * Holds one PreviewAdapter reference, fixed at construction.
 */
public final class AdapterHolder
{
	public final PreviewAdapter adapter;

	public AdapterHolder(PreviewAdapter adapter)
	{
		this.adapter = adapter;
	}
}
