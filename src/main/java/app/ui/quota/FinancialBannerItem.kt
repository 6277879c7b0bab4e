/*
 * Shows a closable financial banner as a list item while a shared visibility flag is true. Closing
 * it clears that flag, and a banner action sends the banner to the view model as an intent.
 */
package app.ui.quota

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card2.FinancialBanner
import app.ui.components.Banner
import app.ui3.Spacers

internal class FinancialBannerItem(
    private val financialBanner: FinancialBanner,
    private val bannerDialogVisible: MutableState<Boolean>,
    private val viewModel: ListViewModel,
) {

    @Composable
    fun renderBannerItem(scope: LazyItemScope) {
        if (bannerDialogVisible.value) {
            // The 16-unit top gap sits inside the check, so it disappears together with the
            // banner.
            Spacers.spacerHeight(16)
            Banner(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                banner = financialBanner,
                onClose = { dismissBanner(bannerDialogVisible) },
                onBannerAction = { url -> openBannerDetail(viewModel, financialBanner, url) }
            )
        }
    }

    private fun dismissBanner(bannerDialogVisible: MutableState<Boolean>) {
        bannerDialogVisible.value = false
        println("onCloseBanner")
    }

    private fun openBannerDetail(viewModel: ListViewModel, financialBanner: FinancialBanner, url: String) {
        val financialBannerIntent = MovementIntent.FinancialBannerIntent(financialBanner)
        viewModel.processIntent(financialBannerIntent)
    }
}
