/*
 * Backs a grid view with a fixed array of ExplorerEntry, each cell showing a thumbnail and a
 * title. getView reuses or inflates the cell view. When an entry has no thumbnail yet, it loads
 * one from a file path or an app asset, falls back to a placeholder image, and shrinks it to a
 * dimension-resource height. It then stores the result back on the entry and draws a gray border
 * and a reduced file-type icon into its top-right corner. Later calls for that entry reuse the
 * stored bitmap without decoding or redrawing.
 */
package app.explorer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.ExplorerEntry;
import app.editor.ui.DialogUtils;
import resources.ResourceIds;
import app.util.FieldMapBuilder;

import java.io.IOException;
import java.io.InputStream;

/*

ExplorerGridAdapter

Display an icon-based grid of explorer entry elements (ExplorerEntry).

 */

public final class ExplorerGridAdapter extends BaseAdapter
{
    /**
     * The array is used as passed, and getView writes thumbnails into its entries, so the caller
     * sees those changes.
     */
    public final ExplorerEntry[] entries;
    public final Context context;
    /**
     * Applied to each title label.
     */
    public final int textColor;

    public ExplorerGridAdapter(Context context, ExplorerEntry[] entries, int textColor)
    {
        this.entries = entries;
        this.context = context;
        this.textColor = textColor;
    }

    @Override
    public final int getCount() {
        // The grid size is fixed by the array length; a null array fails here.
        return entries.length;
    }

    @Override
    public final Object getItem(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        return entries[position];
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they only identify an entry while the array is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ExplorerEntry entry = entries[position];

        // A recycled view keeps its layout and only has its image and title replaced below.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(
                    ResourceIds.layoutId("sodk_editor_vis_explorer_entry"), null);
        }

        // The layout must contain an image view, because setImageBitmap is called without a null
        // check.
        ImageView image = (ImageView)convertView.findViewById(ResourceIds.viewId("image"));
        Bitmap thumbnail = (Bitmap)entry.thumbnail;
        String path = (String)entry.path;
        // Set true only when a thumbnail is created in this call, so a badge is drawn once and
        // never onto a bitmap that was already present.
        boolean useBadgeIcon = false;

        /*
            assign a thumbnail if needed
         */
        if (thumbnail == null)
        {
            // An IOException leaves the thumbnail null and skips the badge; the next getView for
            // this entry tries again.
            try
            {
                InputStream is;
                Bitmap bitmap;
                // Paths accepted by com.artifex.solib.FileHelper.b are read through SOFileInputStream; all others are
                // opened as assets.
                if (com.artifex.solib.FileHelper.b(path))
                {
                    is = new com.artifex.solib.SOFileInputStream(path);
                    bitmap = BitmapFactory.decodeStream(is);
                }
                else
                {
                    // load from assets
                    is = context.getAssets().open(path);
                    bitmap = BitmapFactory.decodeStream(is);
                }
                // The stream is closed after decoding, but not if the open itself throws.
                is.close();
                // Data that does not decode as an image gets the placeholder image.
                if (bitmap == null)
                {
                    is = context.getAssets().open("no-thumb.png");
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                }

                /*
                    scale any oversized bitmap to fit the height.
                 */
                double height = context.getResources().getDimensionPixelSize(
                        ResourceIds.dimenId("sodk_editor_explorer_grid_image_height"));
                // The target height divided by the bitmap height gives a scale ratio. For example,
                // a 200 px target and an 800 px bitmap gives 0.25.
                double bh = bitmap.getHeight();
                height /= bh;
                // Only bitmaps taller than the target are resized. Shorter ones keep their size
                // and are never enlarged.
                if (height < 1.0)
                {
                    double scaledHeight = FieldMapBuilder.multiply(bh, bh, bh, height);
                    double width = bitmap.getWidth();
                    width = FieldMapBuilder.multiply(width, width, height, width);
                    // The int casts truncate the computed width and height toward zero.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int)width, (int)scaledHeight, true);
                }
                else
                {
                    // A mutable ARGB_8888 copy is needed because the badge code draws straight
                    // onto the stored thumbnail with a Canvas.
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                // Caching the bitmap on the entry is what lets later getView calls skip all of the
                // loading above.
                entry.thumbnail = bitmap;

                // The badge is only added to a thumbnail built in this call.
                useBadgeIcon = true;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /*
            assign a badge icon when using the thumbnail
         */
        if (useBadgeIcon)
        {
            // add an icon badge to each entry
            int resId = DialogUtils.iconForFile((String)entry.iconName);
            // Renders the icon into a bitmap of the drawable's intrinsic size so that it can be
            // scaled.
            Drawable myIcon = context.getDrawable(resId);
            Bitmap bitmap = Bitmap.createBitmap(myIcon.getIntrinsicWidth(), myIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            myIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            myIcon.draw(canvas);
            // make icon small
            int w = bitmap.getWidth() * 3 / 4;
            int h = bitmap.getHeight() * 3 / 4;
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

            // draw a border on the thumbnail
            canvas = new Canvas((Bitmap) entry.thumbnail);
            Paint borderPaint = new Paint();
            borderPaint.setColor(Color.GRAY);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(1.0f);
            // The rectangle is inset by one pixel so the stroke stays inside the bitmap edges.
            canvas.drawRect(1.0f, 1.0f, ((Bitmap) entry.thumbnail).getWidth() - 1, ((Bitmap) entry.thumbnail).getHeight() - 1, borderPaint);

            // draw an image on the top right corner of the thumbnail
            canvas.drawBitmap(bitmap,
                    ((Bitmap) entry.thumbnail).getWidth() - bitmap.getWidth(),
                    0.0f,
                    null);
        }
        // If loading failed, the stored thumbnail is null and the image view is cleared.
        image.setImageBitmap((Bitmap) entry.thumbnail);

        /*
            assign a title text
         */
        TextView label = convertView.findViewById(ResourceIds.viewId("title"));
        // A layout without a title view still works; only the image is set.
        if (label != null) {
            label.setText((String) entry.title);
            label.setTextColor(textColor);
        }
        // The same view is handed back so the grid can recycle it.
        return convertView;
    }
}
