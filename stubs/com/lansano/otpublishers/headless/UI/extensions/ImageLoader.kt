// Stand-in for the consent SDK's image loader (com.lansano.otpublishers.headless.UI.extensions.ImageLoader):
// shows the placeholder, then the image downloaded from the proxy address (else the address itself).
package com.lansano.otpublishers.headless.UI.extensions

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

object ImageLoader {
    @JvmStatic
    fun loadImage(placeholder: Int, timeoutMillis: Int, imageView: ImageView, proxyUrl: String?, url: String?, tag: String) {
        imageView.setImageResource(placeholder)
        val address = proxyUrl ?: url ?: return
        thread(name = "OTImageLoader") {
            try {
                val connection = URL(address).openConnection()
                connection.connectTimeout = timeoutMillis
                connection.readTimeout = timeoutMillis
                val bitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    Handler(Looper.getMainLooper()).post { imageView.setImageBitmap(bitmap) }
                }
            } catch (e: Exception) {
                Log.w(tag, "Image not loaded from $address: $e")
            }
        }
    }
}
