package app.checkout.nav

/**
 * The user's state for the banners: logged in or not, GPS available or not, located or not, and
 * with a favourite shop or not. [computeState] packs the four flags into an Int, [fromInt] reads it
 * back; the Int is the entry's ordinal, so -1 (not computed yet) reads back as null.
 */
enum class CheckoutStateKind {
    LOGGED_GPS_LOCATED_FAVSHOP,
    LOGGED_GPS_LOCATED_NOTFAVSHOP,
    LOGGED_GPS_NOTLOCATED_FAVSHOP,
    LOGGED_GPS_NOTLOCATED_NOTFAVSHOP,
    LOGGED_NOTGPS_LOCATED_FAVSHOP,
    LOGGED_NOTGPS_LOCATED_NOTFAVSHOP,
    LOGGED_NOTGPS_NOTLOCATED_FAVSHOP,
    LOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP,
    NOTLOGGED_GPS_LOCATED_FAVSHOP,
    NOTLOGGED_GPS_LOCATED_NOTFAVSHOP,
    NOTLOGGED_GPS_NOTLOCATED_FAVSHOP,
    NOTLOGGED_GPS_NOTLOCATED_NOTFAVSHOP,
    NOTLOGGED_NOTGPS_LOCATED_FAVSHOP,
    NOTLOGGED_NOTGPS_LOCATED_NOTFAVSHOP,
    NOTLOGGED_NOTGPS_NOTLOCATED_FAVSHOP,
    NOTLOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP;

    companion object {
        fun computeState(isLoggedOut: Boolean, hasGps: Boolean, isLocated: Boolean, hasFavouriteShop: Boolean): Int =
            (if (isLoggedOut) 8 else 0) + (if (hasGps) 0 else 4) + (if (isLocated) 0 else 2) + (if (hasFavouriteShop) 0 else 1)

        fun fromInt(value: Int): CheckoutStateKind? = entries.getOrNull(value)
    }
}
