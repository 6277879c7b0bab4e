/*
 * Makes Glide fetch every URL-based image through an OkHttp client with 120-second read and
 * connect timeouts. Glide calls registerComponents while building its registry, so the loader swap
 * below is in place before any request runs.
 */
package com.sylano.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

@GlideModule
class CoreGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        println("CoreGlideModule.kt: is printed")

        // Image requests go through OkHttp with longer timeouts
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .build()
        val factory = OkHttpUrlLoader.Factory(okHttpClient)
        // replace, unlike append, drops the loaders already registered for the
        // GlideUrl-to-InputStream pair, so Glide's default network loader is no longer tried.
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
