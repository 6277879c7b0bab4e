package app.pet.ui

import android.content.Context
import android.net.Uri
import android.util.Base64

/**
 * The picked image as Base64, as the pets API stores it; null when it cannot be read or is larger
 * than [maxSizeInKb] kilobytes.
 */
fun encodeUriBase64(context: Context, uri: Uri, maxSizeInKb: Int): String? {
    val bytes = try {
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
    } catch (e: Exception) {
        null
    } ?: return null
    if (bytes.size > maxSizeInKb * 1024L) return null
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}
