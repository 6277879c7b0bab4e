/*
 * Stores three composables as lambda values so they can be handed to slot parameters. The trailing
 * icon lambda carries a RowScope receiver to satisfy the extension it calls.
 */
package app.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable

/**
 * Shared composable lambdas used by the document inputs.
 */
object DocumentInputLambdas {
    /**
     * with brings the object into scope, so its RowScope extension runs on this lambda's receiver.
     */
    val trailingIcon:  @Composable @UiComposable RowScope.() -> Unit = {
        with(TrailingIconContent) { Content() }
    }

    val formContent: @Composable @UiComposable () -> Unit = {
        DocumentFormContent.Content()
    }

    val errorStatesContent: @Composable @UiComposable () -> Unit = {
        ErrorStatesContent.Content()
    }
}
