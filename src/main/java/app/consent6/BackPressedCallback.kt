/*
 * Back-press callback that is enabled from construction and forwards every back press to a
 * supplied lambda.
 */
package app.consent6

import androidx.activity.OnBackPressedCallback

internal class BackPressedCallback(
    private val onBackClick: () -> Unit
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBackClick()
    }
}
