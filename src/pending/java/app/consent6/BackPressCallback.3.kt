package app.consent6

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
import app.registration.RegistrationFormState
import app.registration.isFinished

/**
 * Back handler, created disabled, that invokes the current [back] action when the form is not finished.
 */
class BackPressCallback internal constructor(
  private val form: RegistrationFormState,
  private val back: State<() -> Unit>
) : OnBackPressedCallback(false) {
  /**
   * Stays a no-op until enabled, since the superclass is built with false.
   */
  override fun handleOnBackPressed() {
    // Reads the State on each press, so the latest back action runs even if it changed after this
    // callback was created.
    if (!form.isFinished) back.value()
  }
}
