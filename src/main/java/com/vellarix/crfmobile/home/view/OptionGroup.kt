package com.vellarix.crfmobile.home.view

import com.vellarix.crfmobile.R
import app.nav.Destination as Destination2

/** The bottom-bar tab a destination of the home's navigation belongs to; screens of no tab are Other. */
enum class OptionGroup(val bottomDestination: Destination2) {
    Home(Destination2.Home),
    Club(Destination2.Club),
    More(Destination2.More),
    Other(Destination2.Home),
}

internal fun destinationFor(destinationId: Int?): OptionGroup = when (destinationId) {
    R.id.homeFragment -> OptionGroup.Home
    R.id.fragmentClubRedisign -> OptionGroup.Club
    R.id.moreFragment -> OptionGroup.More
    else -> OptionGroup.Other
}
