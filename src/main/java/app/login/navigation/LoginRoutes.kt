/*
 * Defines the login destinations as a sealed hierarchy of NavKey values, so the set of routes is
 * closed and a `when` over LoginRoutes can cover every case. Each route is @Serializable with a
 * fixed SerialName. A key is therefore encoded and decoded by that string rather than by its
 * Kotlin class path, and changing a name would stop stored keys from decoding. Route arguments
 * travel as constructor properties.
 */
package app.login.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Define la navegación de la aplicación.
 * Se basa en Navigation3 de Google.
 */
sealed class LoginRoutes : NavKey {

    /**
     * CheckDevice and SignIn take no arguments, so as data objects each has one instance with
     * value equality and a readable toString.
     */
    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.CheckDevice")
    data object CheckDevice : LoginRoutes()

    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.SignIn")
    data object SignIn : LoginRoutes()

    /**
     * This is the only recovery route with a required email. RecoveryPasswordChooseMethod instead
     * defaults initialEmail to an empty string.
     */
    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.RecoveryPassword")
    data class RecoveryPassword(val email: String) : LoginRoutes()

    /**
     * fromLoginEmail defaults to false, so two keys built without arguments are equal, since data
     * classes compare by their properties.
     */
    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.RecoveryPasswordFirstTime")
    data class RecoveryPasswordFirstTime(val fromLoginEmail: Boolean = false) : LoginRoutes()

    /**
     * Both flags default independently, so RecoveryPasswordEnterEmail(resetFlow = true) leaves
     * fromLoginEmail false.
     */
    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.RecoveryPasswordEnterEmail")
    data class RecoveryPasswordEnterEmail(
        val fromLoginEmail: Boolean = false,
        val resetFlow: Boolean = false
    ) : LoginRoutes()

    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.RecoveryPasswordValidateOtp")
    data class RecoveryPasswordValidateOtp(val fromLoginEmail: Boolean = false) : LoginRoutes()

    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.RecoveryPasswordChooseMethod")
    data class RecoveryPasswordChooseMethod(
        val fromLoginEmail: Boolean = false,
        val initialEmail: String = ""
    ) : LoginRoutes()

    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.RecoveryPasswordCreateNewPassword")
    data class RecoveryPasswordCreateNewPassword(val fromLoginEmail: Boolean = false) : LoginRoutes()

    /**
     * No property has a default, so every caller must supply all five. LoginConsents repeats
     * shouldNavigateToOnboarding and isFirstUserAccess under the same names.
     */
    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.PostLoginPolicies")
    data class PostLoginPolicies(
        val url: String,
        val blocker: Boolean,
        val shouldNavigateToConsents: Boolean,
        val shouldNavigateToOnboarding: Boolean,
        val isFirstUserAccess : Boolean
    ) : LoginRoutes()

    /**
     * Holds only the url, without the blocker or follow-up flags of PostLoginPolicies.
     */
    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.PoliciesWebView")
    data class PoliciesWebView(val url: String) : LoginRoutes()

    @Serializable
    @SerialName("com.vellarix.crfmobile.newlogin.navigation.LoginRoutes.LoginConsents")
    data class LoginConsents(
        val shouldNavigateToOnboarding: Boolean,
        val isFirstUserAccess: Boolean
    ) : LoginRoutes()
}
