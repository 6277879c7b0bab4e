/*
 * Builds the store-path string for the mall a screen shows, and forwards cart, geo, gas-station
 * and screen-view events to AnalyticsTracker. buildMallUrl picks the displayed mall from the
 * shown, favourite or geolocated nearest mall. It then chooses a geo or no-geo prefix, adds "fav-"
 * for the favourite, and appends the slug made by buildMallSlug.
 */
package analytics2

import android.app.Activity
import app.coupon2.removeAccents
import app.coupon2.removeInvalidChars
import com.vellarix.crfmobile.model.malls.Mall
import zensatec.ZensaTecRepository.ZensaTec

object MallAnalytics {

    private fun buildMallSlug(mall: Mall): String? {
        val cleanName = mall.name.removeAccents().removeInvalidChars()
        val cleanId = mall.mallId.removeAccents().removeInvalidChars()
        // Returns null when either cleaned part is empty, which makes buildMallUrl return null
        // too.
        return if (cleanName.isNotEmpty() && cleanId.isNotEmpty()) {
            "$cleanName-$cleanId"
        } else {
            null
        }
    }

    fun buildMallUrl(data: ZensaTec): String? {
        // The nearest mall counts only while geolocation is on; otherwise it is treated as absent.
        val nearest = data.nearestMall.takeIf { data.isGeoLocationOn }
        // Priority is the explicitly shown mall, then the favourite, then the nearest.
        val displayedMall = data.mallShowed ?: data.favouriteMall ?: nearest
        val currentFav = data.favouriteMall
        val kvBuilder = StringBuilder()

        // Example: with geolocation on, a nearest mall known and the favourite shown, the result
        // is "/tienda/geo/fav-" plus the slug. With no mall at all it is "/tienda/no-geo", with no
        // trailing slash.
        return when {
            displayedMall == null -> {
                kvBuilder.append("/tienda/no-geo")
                kvBuilder.toString()
            }
            // The geo branch needs only a nearest mall to be available; the displayed mall may be
            // a different one.
            nearest != null -> {
                kvBuilder.append("/tienda/geo/")
                kvBuilder.append(
                    if (
                        displayedMall.mallId == currentFav?.mallId
                    ) "fav-" else ""
                )
                // The elvis return exits buildMallUrl with null rather than returning a partial
                // path.
                kvBuilder.append(buildMallSlug(displayedMall) ?: return null)
                kvBuilder.toString()
            }
            else -> {
                kvBuilder.append("/tienda/no-geo/")
                kvBuilder.append(
                    if (
                        displayedMall.mallId == currentFav?.mallId
                    ) "fav-" else ""
                )
                kvBuilder.append(buildMallSlug(displayedMall) ?: return null)
                kvBuilder.toString()
            }
        }
    }

    fun trackCartClick() {
        AnalyticsTracker.sendButtonClickEvent(
            screenName = "all_cart",
            buttonName = "button/icon_cart"
        )
    }

    fun trackGeoClick() {
        // Geo and gas-station clicks are sent with an empty screen name.
        AnalyticsTracker.sendButtonClickEvent(
            screenName = "",
            buttonName = "button/geo"
        )
    }

    fun trackGasStationClick() {
        AnalyticsTracker.sendButtonClickEvent(
            screenName = "",
            buttonName = "button/gasolinera"
        )
    }

    fun trackScreen(activity: Activity, screenName: String) {
        AnalyticsTracker.sendScreenView(activity, screenName)
    }
}
