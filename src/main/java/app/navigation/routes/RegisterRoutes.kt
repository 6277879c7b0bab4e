/*
 * Defines the registration screens as navigation keys. Each is a serializable object or data class
 * whose fields carry that screen's arguments. Because the class is sealed, a when over
 * RegisterRoutes must cover every screen.
 */
package app.navigation.routes

import androidx.navigation3.runtime.NavKey
import app.registration.RegisterUserData
import app.registration.RegistrationFlow as RegisterWelcomeClubTypeFlow
import identity.document.DocumentType as RegisterDocumentType
import kotlinx.serialization.Serializable

sealed class RegisterRoutes : NavKey {
    @Serializable
    data object FirstTime : RegisterRoutes()

    @Serializable
    data object MemberRegister : RegisterRoutes()

    @Serializable
    data class AlreadyMember(val email: String? = null) : RegisterRoutes()

    @Serializable
    data class MultiStepRegistrationScreen(
        val transactionId: String? = null,
        val documentType: RegisterDocumentType? = null,
        val documentNumber: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val isNewCustomerFlow: Boolean = false
    ) : RegisterRoutes()

    @Serializable
    data object NewRegisterClubQuestion : RegisterRoutes()

    @Serializable
    data class PoliciesWebView(val url: String) : RegisterRoutes()

    @Serializable
    data class RegisterWelcomeClub(
        val flow: RegisterWelcomeClubTypeFlow,
        val user: RegisterUserData
    ) : RegisterRoutes()
}
