/*
 * Defines the bottom bar's tabs, each pairing a string resource label with a drawable icon.
 * Declaration order sets the tab order.
 */
package app.nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.evverel.sfc.AppDrawables
import app.resources.AppStrings

/**
 * Only label is public; iconRes stays internal to this module.
 */
enum class Destination(
    @StringRes val label: Int,
    @DrawableRes internal val iconRes: Int,
) {
    Home(AppStrings.navHome, AppDrawables.icNavHome),
    Club(AppStrings.navClub, AppDrawables.icNavClub),
    Buy(AppStrings.navBuy, AppDrawables.icNavBuy),
    More(AppStrings.navMore, AppDrawables.icNavMore),
}
