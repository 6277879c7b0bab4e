package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Pantalla Políticas de Organización
 * (screenPolitics, showScreenPoliciesActive)
 */
class OrganizationScreenPolicies {
    @SerializedName("screenPolitics")
    val screenPolitics: ScreenPoliticsConfig? = null

    /**
     * Null is distinct from false here.
     */
    @SerializedName("showScreenPoliciesActive")
    val showScreenPoliciesActive: Boolean? = null
}
