/*
 * Runs as a suspend block. It cuts the bounding box of the view model's crop corners out of the
 * bitmap, publishes the copy and then the area, and finally signals done.
 */
package crop

import android.graphics.Bitmap
import callbacks.IndexedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Crops [bitmap] to the bounds of the view model's crop area, then runs [done]. */
class CropBitmapJob(
    private val viewModel: CropViewModel,
    private val bitmap: Bitmap,
    private val done: IndexedCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no crop area the callback still runs, and nothing else changes.
        val area = viewModel.cropArea ?: return done()
        // Clamping keeps at least one pixel each way: on a 100-wide bitmap, corners at x 10 and
        // 110 give left 10 and right 100, a width of 90.
        val left = area.corners.minOf { it.x }.coerceIn(0, bitmap.width - 1)
        val top = area.corners.minOf { it.y }.coerceIn(0, bitmap.height - 1)
        val right = area.corners.maxOf { it.x }.coerceIn(left + 1, bitmap.width)
        val bottom = area.corners.maxOf { it.y }.coerceIn(top + 1, bitmap.height)
        // The copy is made inside withContext, and croppedBitmap takes it only after that block
        // returns.
        viewModel.croppedBitmap.value = withContext(oc.M_2.a) {
            Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        }
        // The shown area updates only after croppedBitmap holds the new copy.
        viewModel.applyCropArea(area)
        done()
    }
}
