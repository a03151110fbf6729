/*
 * Glide loader that treats a String model as the image URL and attaches an Authorization header
 * from a token provider resolved through Koin. BaseGlideUrlLoader combines getUrl and getHeaders
 * into a GlideUrl and hands it to the wrapped urlLoader.
 */
package com.bribeno.connectplus.presentation.base

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bribeno.connectplus.AppComponent
import java.io.InputStream
import org.koin.core.qualifier.named

class HeaderLoader(val context: Context, urlLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<String>(urlLoader) {
    /**
     * The provider is looked up once per loader but called on every request, so each load picks up
     * the token current at that moment.
     */
    private val tokenProvider: () -> String? =
        AppComponent.koin.get(named("AuthorizationTokenProvider"))

    /**
     * Accepts every String model, so all String loads sent to this loader go through it.
     */
    override fun handles(model: String) = true

    override fun getUrl(model: String?, width: Int, height: Int, options: Options?) = model ?: ""

    override fun getHeaders(model: String?, width: Int, height: Int, options: Options?): Headers {
        return LazyHeaders.Builder().apply {
            // The header is added only when the provider returns a non-null token; otherwise the
            // request is sent without Authorization.
            tokenProvider()?.let { addHeader("Authorization", it) }
        }.build()
    }
}
