/*
 * A lazy-list item that shows a financial banner with 16 dp horizontal padding and a spacer of
 * height 16 both above and below it. Any action raised by the banner becomes a financial-banner
 * intent sent to the view model, which decides what happens next.
 */
package globalposition

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card2.FinancialBanner
import app.ui.components.Banner
import app.ui3.Spacers

class ItemBannerSpaced(
    private val financialBanner: FinancialBanner,
    private val viewModel: GlobalPositionViewModel
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacers.spacerHeight(16)
        Banner(
            modifier = Modifier.padding(horizontal = 16.dp),
            banner = financialBanner,
            onBannerAction = { onBannerClick(viewModel, financialBanner, it) }
        )
        Spacers.spacerHeight(16)
    }
    companion object {
        private fun onBannerClick(viewModel: GlobalPositionViewModel, financialBanner: FinancialBanner, text: String) {
            // Every banner action maps to this same intent, which carries the banner so the view
            // model knows which banner was used.
            viewModel.onIntent(PaymentIntent.FinancialBannerIntent(financialBanner))
        }
    }
}
