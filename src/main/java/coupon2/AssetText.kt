package coupon2

import android.content.Context

/** The text of a file bundled in the app's assets, or null when it cannot be read. */
fun readAssetText(context: Context, path: String): String? =
    runCatching { context.assets.open(path).bufferedReader().use { it.readText() } }.getOrNull()
