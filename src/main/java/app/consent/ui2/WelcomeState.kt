/*
 * Either an initial placeholder or welcome data: registration flow plus name, surname and card
 * number.
 */
package app.consent.ui2

import app.registration.RegistrationFlow

sealed interface WelcomeState {
    data object InitialState : WelcomeState
    data class WelcomeData(val flow: RegistrationFlow, val name: String, val surname: String, val carrefourCardNumber:String) :
        WelcomeState
}
