/*
 * Helpers that decide mall display and the nearby-mall prompt from location state.
 */
package app.catalog2

import app.home5.HomeStoreLocationUiModel
import com.vellarix.crfmobile.model.malls.Mall
import zensatec.ZensaTecRepository.ZensaTec

fun ZensaTec.extractMall(): Mall? = getEffectiveMall()

fun isNearbyMallPromptNeeded(
    hasSelectedMall: Boolean,
    isGeoLocationOn: Boolean,
    isInsideMall: Boolean,
    locationResolved: Boolean,
): Boolean {
    // True only when a mall is selected, geolocation is on and the location is resolved, while the
    // user is not inside the mall.
    return hasSelectedMall && isGeoLocationOn && locationResolved && !isInsideMall
}

fun buildMallUiModel(
    mall: Mall?,
    favouriteMall: Mall?,
    isGeoLocationOn: Boolean,
    isInsideMall: Boolean
): HomeStoreLocationUiModel? {
    // Without a mall there is no store UI model. The stores icon is greyed when this mall's mallId
    // equals the favourite's.
    if (mall == null) return null
    return HomeStoreLocationUiModel(
        storeName = mall.name,
        shouldShowLocationIcon = isGeoLocationOn && isInsideMall,
        shouldGreyOutStoresIcon = mall.mallId == favouriteMall?.mallId
    )
}
