/*
 * A lazy-list item that shows a financial banner with 16 dp horizontal padding and a spacer of
 * height 16 only below it, unlike ItemBannerSpaced, which also spaces above. Any banner action
 * becomes a financial-banner intent for the view model.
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

class ItemBannerWithPadding(
    private val financialBanner: FinancialBanner,
    private val viewModel: GlobalPositionViewModel
) {
    @Composable
    fun LazyItemScope.Content() {
        Banner(
            modifier = Modifier.padding(horizontal = 16.dp),
            banner = financialBanner,
            onBannerAction = { onBannerClick(viewModel, financialBanner, it) }
        )
        Spacers.spacerHeight(16)
    }
    companion object {
        private fun onBannerClick(viewModel: GlobalPositionViewModel, financialBanner: FinancialBanner, text: String) {
            // The intent carries the banner itself, so the view model can tell which banner raised
            // the action.
            viewModel.onIntent(PaymentIntent.FinancialBannerIntent(financialBanner))
        }
    }
}
