package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Lista de URLs Negras (ECommerce)
 * Estructura { contains, starts_with }
 */
class BlacklistConfig {
    /**
     * Kept separate from starts_with because the two lists are matched differently.
     */
    @SerializedName("contains")
    val contains: List<String>? = null

    @SerializedName("starts_with")
    val startsWith: List<String>? = null
}
