package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Blacklist de Búsqueda
 * (contains)
 */
class SearchBlacklist {
    /**
     * Only substring entries exist here, unlike BlacklistConfig.
     */
    @SerializedName("contains")
    val contains: List<String>? = null
}
