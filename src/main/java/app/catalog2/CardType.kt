package app.catalog2

/** When the home shows the coupons card: a mall is on screen, its banners are shown and the location has settled. */
internal object CardType {
    fun isVisible(hasMall: Boolean, promoBannerVisible: Boolean, storeBannerVisible: Boolean, locationReady: Boolean): Boolean =
        hasMall && (promoBannerVisible || storeBannerVisible) && locationReady
}
