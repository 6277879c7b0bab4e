/*
 * Gson model for an access block: a string access value and a nullable onboarding flag.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de acceso
 * (access, showOnBoarding)
 */
class AccessConfig {
    @SerializedName("access")
    val access: String? = null

    @SerializedName("showOnBoarding")
    val showOnBoarding: Boolean? = null
}
