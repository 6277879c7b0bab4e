/*
 * Registers Glide components for the app. Every load keyed by GlideUrl is routed to an OkHttp
 * loader that uses the client from HttpClientFactory, replacing Glide's default URL loader.
 */
package com.vellarix.crfmobile.base.glide

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.network.HttpClientFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@StabilityInferred(parameters = 1)
class GlideModule : AppGlideModule () {
    override fun registerComponents (context: Context, glide: Glide, registry: Registry) {
        // replace removes the existing loaders for this model and data pair rather than adding a
        // fallback.
        registry.replace (
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory (HttpClientFactory ().createClient ()))
    }

}
