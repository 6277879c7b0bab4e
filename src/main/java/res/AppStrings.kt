package res

import com.vellarix.crfmobile.R

/** Labels of the bottom navigation tabs. */
object AppStrings {
    const val navHome: Int = R.string.nav_home
    const val navClub: Int = R.string.nav_club
    const val navBuy: Int = R.string.nav_buy
    const val navMore: Int = R.string.nav_more
}
