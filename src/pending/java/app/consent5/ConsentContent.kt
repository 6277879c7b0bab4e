/*
 * Exposes the consent list screen as a stored composable lambda.
 */
package app.consent5

import androidx.compose.runtime.Composable

object ConsentContent {

    val getConsentLambda : @Composable () -> Unit = {
        ConsentContentLambda.Content()
    }
}
