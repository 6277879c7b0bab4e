package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Pantalla Políticas (screenPolitics)
 * (showScreenPoliticsHoursLimit)
 */
class ScreenPoliticsConfig {
    /**
     * An integer count of hours; a non-integer JSON value fails parsing.
     */
    @SerializedName("showScreenPoliticsHoursLimit")
    val showScreenPoliticsHoursLimit: Int? = null
}
