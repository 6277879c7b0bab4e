package tk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

/**
 * Settings the app gives the push-notification publisher as its own resources (looked up by
 * name), and the image a notification shows.
 */
object Helper {

    /** The app's string resource called [name], or [defaultValue] when the app has none. */
    @JvmStatic
    fun getString(context: Context, name: String, defaultValue: String): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else defaultValue
    }

    /** The app's bool resource called [name], or [defaultValue] when the app has none. */
    @JvmStatic
    fun getBoolean(context: Context, name: String, defaultValue: Boolean): Boolean {
        val id = context.resources.getIdentifier(name, "bool", context.packageName)
        return if (id != 0) context.resources.getBoolean(id) else defaultValue
    }

    /** Downloads the image at [url]; null when it cannot be read. Blocks: not for the main thread. */
    @JvmStatic
    fun loadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}
