/*
 * Renders a financial banner as one lazy-list row with 16-unit spacers on either side of a white,
 * full-width box. Any action that the banner reports becomes a single BannerClicked intent, which
 * is passed to the screen's intent handler.
 */
package app.receipts2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.card2.FinancialBanner
import app.ui.components.Banner
import app.ui3.Spacers

class FinancialBannerItem(
    private val financialBanner: FinancialBanner,
    private val sendIntent: (ReceiptsIntent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderBannerItem() {
        // The spacers are siblings of the white box, so the gaps above and below it are not
        // painted white.
        Spacers.spacerHeight(16)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The horizontal padding applies only to the banner, so the white box still spans the
            // full width.
            Banner(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                banner = financialBanner,
                onBannerAction = { s -> sendBannerIntent(sendIntent, financialBanner, s) },
            )
        }
        Spacers.spacerHeight(16)
    }

    private fun sendBannerIntent(
        sendIntent: (ReceiptsIntent) -> Unit,
        financialBanner: FinancialBanner,
        text: String
    ) {
        sendIntent.invoke(ReceiptsIntent.BannerClicked(financialBanner))
    }
}
