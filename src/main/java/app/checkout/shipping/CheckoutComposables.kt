/*
 * Exposes one composable lambda that renders CheckoutStepContent with argument 2.
 */
package app.checkout.shipping

import androidx.compose.runtime.Composable
import com.vellarix.crfmobile.checkout.view.CheckoutStepContent

object CheckoutComposables {

    val contentLambda: @Composable () -> Unit = { CheckoutStepContent(2)
    }
}
