package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Acciones Rápidas de ClubIA
 * (quickActions)
 */
class QuickActionsConfig {
    /**
     * Null and empty lists both mean no actions.
     */
    @SerializedName("quickActions")
    val quickActions: List<String>? = null
}
