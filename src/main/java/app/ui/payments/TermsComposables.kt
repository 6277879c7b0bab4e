/*
 * Supplies the terms-and-conditions screen as a composable lambda: a titled top bar whose back
 * action navigates back.
 */
package app.ui.payments

import androidx.compose.runtime.Composable
import app.billing.ui.TitledTopBar
import com.evverel.sfc.navigation.PeriodChangeInfoDirections

object TermsComposables {

  val content: @Composable () -> Unit = { TermsContent.Content() }

  object TermsContent {
    @Composable
    fun Content() {
      TitledTopBar("Términos y condiciones") {
        PeriodChangeInfoDirections.navigateToBack()
      }
    }
  }
}
