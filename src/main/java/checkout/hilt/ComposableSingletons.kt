/*
 * Holds one shared composable lambda that renders checkout step content with argument 3.
 */
package checkout.hilt

import androidx.compose.runtime.Composable
import com.vellarix.crfmobile.checkout.view.CheckoutStepContent

internal object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = { CheckoutStepContent(3) }
}
