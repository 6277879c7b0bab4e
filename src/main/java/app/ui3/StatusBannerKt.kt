package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppColors
import ui.BannerProperties

/** The message banner (ui.showBanner) for a card's title and bold lines, with the status icon. */
@Composable
fun showBanner(modifier: Modifier = Modifier, item: TitledCard, status: ResultStatus) {
    ui.showBanner(
        modifier = modifier,
        bannerProperties = BannerProperties(item.titleText, item.boldText, AppColors.color25, item.onClick),
        showBanner = true,
        icon = status,
    )
}
