/*
 * Holds two composable lambdas. One renders a heading from a string resource. The other renders
 * action buttons for preview use.
 */
package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.TitleComponents
import com.evverel.sfc.ResourceIds

/**
 * Composables for sheet content.
 */
object SheetComposables {
    val contentLambda: @Composable () -> Unit =
        {
            TitleComponents.Heading(stringResource(ResourceIds.headingText))
        }
    /**
     * Both callbacks are empty, so pressing either button has no effect.
     */
    val previewLambda: @Composable () -> Unit =
        {
            ButtonStyleable.ActionButtons(
                onDismiss = { },
                onConfirm = { },
            )
        }
}
