package app.consent6

import androidx.activity.OnBackPressedCallback

/**
 * Constructed enabled, so it starts intercepting back presses as soon as it is added to a
 * dispatcher.
 */
class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Override a consumir el evento (no hacer nada = no puede retroceder)
    }
}
