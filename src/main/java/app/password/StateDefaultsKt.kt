package app.password

import androidx.compose.runtime.Composable

/**
 * Default message factories for TintedMessage.
 */

/**
 * Returns a default error message.
 */
@Composable
fun TintedMessage.Companion.getErrorDefault(): TintedMessage.ErrorMessage =
    TintedMessage.ErrorMessage()

/**
 * Returns a default success message.
 */
@Composable
fun TintedMessage.Companion.getSuccessDefault(): TintedMessage.HintMessage =
    TintedMessage.HintMessage()
