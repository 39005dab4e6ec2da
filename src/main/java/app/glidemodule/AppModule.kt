/*
 * Makes Glide load two app models as bitmaps. A FilterThumbnail is rendered through FilterRenderer
 * with its filter and intensity, and an Image yields its source bitmap as it is. One BitmapLoader
 * serves as both loader and factory and runs the model's render function synchronously when Glide
 * asks for data.
 */
package app.glidemodule

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.signature.ObjectKey
import com.elnetra.base.glide.glideuriloader.Image
import com.highsecure.gpufilter.FilterRenderer
import glidemodel.FilterThumbnail

/** The app's Glide module: filter previews and filtered images load as the bitmaps they make. */
class AppModule : AppGlideModule() {
    /**
     * Only this annotated module configures Glide; modules declared in the manifest are not looked
     * for.
     */
    override fun isManifestParsingEnabled() = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts these loaders ahead of any others registered for the same model, so they
        // are tried first.
        registry.prepend(FilterThumbnail::class.java, Bitmap::class.java, BitmapLoader<FilterThumbnail> {
            FilterRenderer.apply(it.bitmap!!, it.filterData, it.intensity)
        })
        registry.prepend(Image::class.java, Bitmap::class.java, BitmapLoader<Image> { it.source!! })
    }
}

/** Hands Glide the bitmap [render] makes of a model. */
class BitmapLoader<M : Any>(private val render: (M) -> Bitmap) : ModelLoader<M, Bitmap>, ModelLoaderFactory<M, Bitmap> {
    override fun buildLoadData(model: M, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<Bitmap> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) =
                try {
                    callback.onDataReady(render(model))
                } catch (e: Exception) {
                    // Any failure in render, such as a missing bitmap, becomes a failed load
                    // instead of a crash.
                    callback.onLoadFailed(e)
                }

            override fun cleanup() {}

            override fun cancel() {}

            override fun getDataClass() = Bitmap::class.java

            // Made in memory: nothing to keep on disk.
            override fun getDataSource() = DataSource.MEMORY_CACHE
        })

    override fun handles(model: M) = true

    override fun build(multiFactory: MultiModelLoaderFactory) = this

    override fun teardown() {}
}
