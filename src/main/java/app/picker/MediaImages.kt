/*
 * Reads the media store's external images newest first, either as uris or as albums. Rows come by
 * DATE_ADDED descending, so each folder's first row is its newest image. Because groupBy keeps
 * first-seen order, albums come newest first too. A folder of three images gives count 3 and its
 * newest image's path as the cover.
 */
package app.picker

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featuremain.model.Album

/** The device's images from its media store, newest first. */
object MediaImages {
    private val IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    /**
     * Row readers rely on this order: 0 is the id, 1 the folder id, 2 the folder name, 3 the file
     * path.
     */
    private val COLUMNS = arrayOf(
        MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA
    )

    /**
     * A null cursor gives an empty list; use closes the cursor after the rows are read.
     */
    private fun <T> query(context: Context, albumId: String?, row: (Cursor) -> T): List<T> =
        context.contentResolver.query(
            IMAGES, COLUMNS, albumId?.let { "${MediaStore.Images.Media.BUCKET_ID}=?" }, albumId?.let { arrayOf(it) },
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor -> generateSequence { if (cursor.moveToNext()) row(cursor) else null }.toList() }.orEmpty()

    /** The images of the album [albumId], or all of them. */
    fun images(context: Context, albumId: String?) =
        query(context, albumId) { Image(ContentUris.withAppendedId(IMAGES, it.getLong(0))) }

    /** Each folder of images as an album: its image count, its newest image the cover. */
    fun albums(context: Context) =
        query(context, null) { Triple(it.getString(1), it.getString(2), it.getString(3)) }
            .groupBy { it.first }
            .map { (id, rows) -> Album(id, rows[0].second, rows.size, rows[0].third) }
}
