/*
 * Glide ModelLoaderFactory that serves String models as InputStreams through HeaderLoader, which
 * adds an auth header to each request.
 */
package com.bribeno.connectplus.presentation.base

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class Factory(val context: Context) : ModelLoaderFactory<String, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        // HeaderLoader hands the real fetch to whatever GlideUrl-to-InputStream loader Glide
        // already has registered, taken from multiFactory.
        return HeaderLoader(
            context,
            multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        )
    }

    override fun teardown() {
        // nop
    }
}
