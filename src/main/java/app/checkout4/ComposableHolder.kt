/*
 * Holds a composable lambda that renders CheckoutStepContent with the argument 1.
 */
package app.checkout4

import androidx.compose.runtime.Composable
import com.vellarix.crfmobile.checkout.view.CheckoutStepContent

val composableLambda: @Composable () -> Unit = {
    CheckoutStepContent(1)
}
