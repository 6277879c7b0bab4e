package app.consent6

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
import app.registration.RegistrationFormState
import app.registration.isFinished

/**
 * Always created enabled, so while registered it consumes every back press.
 */
class BackPressCallback(private val onBack: () -> Unit, enabled: Boolean = true) : OnBackPressedCallback(enabled) {
    /**
     * Constructed enabled, so it starts intercepting back presses as soon as it is added to a
     * dispatcher.
     */
    // Override a consumir el evento (no hacer nada = no puede retroceder)
    constructor() : this({})

    /**
     * Back handler, created disabled, that invokes the current [back] action when the form is not finished.
     */
    internal constructor(
      form: RegistrationFormState,
      back: State<() -> Unit>
    ) : this({
      // Reads the State on each press, so the latest back action runs even if it changed after this
      // callback was created.
      if (!form.isFinished()) back.value()
    }, false)

    override fun handleOnBackPressed() {
        onBack()
    }
}
