/*
 * Holds the screen state for the password-and-mail consent step, and fills it with a fixed consent
 * text right after creation while a loading flag is set.
 */
package app.flags

import androidx.lifecycle.viewModelScope
import app.consent.ui2.Step2PasswordMailUiState
import app.viewmodel.StateViewModel
import consent3.ConsentApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class RegisterViewModel(
    private val consentCalls: ConsentApi,
) : StateViewModel<Any, Step2PasswordMailUiState>(Step2PasswordMailUiState()) {

    /**
     * HTML with anchor links, which the screen receives as policiesMessage.
     */
    private val consentText: String =
        "Al crear una cuenta declaro haber leído las <a href='https://www.tienda.example/club/bases_legales/'>bases de El Club Mercado</a> haber " +
                "sido informado del tratamiento de mis datos personales según se describen en la <a href='https://www.tienda.example/politica-de-privacidad-medios-digitales/mas-info/'>Política " +
                "de Privacidad de los Medios Digitales Mercado</a>, y acepto <a href='https://www.tienda.example/terminos-y-condiciones-uso-medios-digitales/mas-info/'>los términos y condiciones de uso de los Medios Digitales " +
                "Mercado</a>"

    /**
     * Runs on construction, so no intent is needed to fill the message.
     */
    init {
        launchConsentCall()
    }

    private fun launchConsentCall() {
        viewModelScope.launch {
            setState(currentState.copy(isLoading = true))
            withTimeout(7_000L) { }
            // Loading is cleared in the same copy that sets the message, so no state has both the
            // flag set and the message present.
            setState(currentState.copy(isLoading = false, policiesMessage = consentText))
        }
    }
}
