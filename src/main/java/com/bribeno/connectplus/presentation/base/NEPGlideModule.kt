package com.bribeno.connectplus.presentation.base

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

/**
 * The app's Glide module: image URLs (String models) are loaded through [HeaderLoader], which adds the
 * authorization header.
 */
@GlideModule
class NEPGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(String::class.java, InputStream::class.java, Factory(context))
    }

    override fun isManifestParsingEnabled(): Boolean = false
}
