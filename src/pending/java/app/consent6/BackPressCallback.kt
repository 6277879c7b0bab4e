package app.consent6

import androidx.activity.OnBackPressedCallback

/**
 * Always created enabled, so while registered it consumes every back press.
 */
class BackPressCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack()
    }
}
