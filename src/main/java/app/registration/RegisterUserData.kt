/*
 * Serializable, nullable name, surname and card number carried with onboarding navigation and
 * setup events.
 */
package app.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vellarix.crfmobile.newregister.contract.RegisterUserData")
data class RegisterUserData(
    val name: String?,
    val surname: String?,
    val cardNumber: String?
)
