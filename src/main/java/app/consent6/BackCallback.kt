/*
 * Back-press handler, enabled from creation, that simply invokes the given onBack.
 */
package app.consent6

import androidx.activity.OnBackPressedCallback

class BackCallback(
    private val onBack: () -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack()
    }
}
