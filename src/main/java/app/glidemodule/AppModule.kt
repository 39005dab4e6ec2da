package app.glidemodule

import com.bumptech.glide.module.AppGlideModule

/** The app's Glide module: Glide's defaults, nothing registered of its own. */
class AppModule : AppGlideModule()
