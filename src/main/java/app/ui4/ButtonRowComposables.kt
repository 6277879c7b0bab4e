/*
 * Holds two stored RowScope composable lambdas that draw the forward-arrow row content and the
 * plain button label.
 */
package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class ButtonRowComposables {

    companion object {
        val instance = ButtonRowComposables()
    }

    val rowContentLambda: @Composable RowScope.() -> Unit = {
        with(receiver = RowButtonContent.instance) {
            // This compiles only because with supplies the shared instance and the lambda supplies
            // the RowScope receiver.
            Content()
        }
    }

    val labelLambda: @Composable RowScope.() -> Unit = {
        with(receiver = RowButtonLabel.instance) {
            Content()
        }
    }
}
