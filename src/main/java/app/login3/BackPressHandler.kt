/*
 * A back-press callback, enabled from construction, that runs whatever lambda the given State
 * holds at press time.
 */
package app.login3

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class BackPressHandler(
    private val stateProvider: State<() -> Unit>,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Reading the State here on every press picks up the latest lambda.
        stateProvider.value()
    }
}
