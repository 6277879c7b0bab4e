/*
 * Holds a button's label, variant, enabled and loading state, and click action, with defaults.
 */
package ui.common

import app.ui7.ButtonVariant

data class CommonInfoButton(
    val text: String,
    val appearance : ButtonVariant = ButtonVariant.PRIMARY,
    val enabled : Boolean = true,
    val isLoading : Boolean = false,
    val onClick: () -> Unit = {}
)
