/*
 * Renders a financial banner as a list item with horizontal padding and an 8-unit spacer below it.
 * A banner action is forwarded to the view model as an intent carrying the banner.
 */
package app.ui.quota

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card2.FinancialBanner
import app.ui.components.Banner
import app.ui3.Spacers

internal class BannerSectionItem(
    private val financialBanner: FinancialBanner,
    private val viewModel: ListViewModel
) {

    @Composable
    fun renderBannerSection(scope: LazyItemScope) {
        Banner(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            banner = financialBanner,
            onBannerAction = { url ->
                handleBannerClick(viewModel, financialBanner, url)
            }
        )

        Spacers.spacerHeight(8)
    }

    /**
     * Wraps the banner in a FinancialBannerIntent and hands it to the view model's processIntent.
     */
    private fun handleBannerClick(viewModel: ListViewModel, financialBanner: FinancialBanner, url: String) {
        val intent = MovementIntent.FinancialBannerIntent(financialBanner)
        viewModel.processIntent(intent)
    }
}
