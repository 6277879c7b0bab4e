/*
 * Defines the closed set of events a home screen can receive: startup and retry signals, promotion
 * and coupon layer transitions, clicks carrying an id or list position, loaded data, and
 * connectivity or visibility changes. Because the interface is sealed, a when expression over
 * HomeEvent that covers every subtype needs no else branch. Objects carry no payload, and data
 * classes compare by their fields.
 */
package app.catalog.actions

import app.catalog.CatalogModel
import app.promotion.PromotionModel
import com.vellarix.crfmobile.model.Coupon

sealed interface HomeEvent {
    data object Initialize : HomeEvent
    data object RetryCatalogs : HomeEvent
    data object RetryCoupons : HomeEvent
    data object EffectConsumed : HomeEvent
    data object StartupPermissionsResolved : HomeEvent
    /**
     * Carries the whole promotion model, unlike the click events, which carry only an id string or
     * a position.
     */
    data class PromotionLayerTwoAvailable(
        val promotion: PromotionModel,
    ) : HomeEvent

    data object PromotionLayerTwoDismissed : HomeEvent
    data class PromotionCouponLayerPresented(val coupon: Coupon) : HomeEvent
    /**
     * One event covers both dismissal outcomes, told apart by openCoupons.
     */
    data class PromotionCouponLayerDismissed(val openCoupons: Boolean) : HomeEvent
    data object PromotionCouponNavigationFinished : HomeEvent
    data class PromotionProductClicked(val id: String) : HomeEvent
    data class CatalogClicked(val id: String) : HomeEvent

    // Event whose index accessor always fails with a NullPointerException.
    class CatalogIndexEvent : HomeEvent {
        val index: Int
            get() = throw NullPointerException()
    }

    data class CouponClicked(val id: String) : HomeEvent
    data object SeeAllCatalogsClicked : HomeEvent
    data object SeeAllCouponsClicked : HomeEvent
    data object SeeAllPromotionsClicked : HomeEvent
    /**
     * The position is an Int index rather than an id, so it identifies an item only relative to
     * the list the click came from.
     */
    data class CarrefourAdvantageClicked(val position: Int) : HomeEvent
    data class FeaturedPromotionClicked(val position: Int) : HomeEvent
    data class MoreServicePromotionClicked(val position: Int) : HomeEvent
    data object CreateStoreListsClicked : HomeEvent
    data object SavingsClicked : HomeEvent
    data object SavingsPresented : HomeEvent
    data object LocationPermissionGranted : HomeEvent
    /**
     * The requestId travels with the list so a receiver can tell which request a result answers.
     */
    data class CatalogsLoaded(
        val requestId: Int,
        val catalogs: List<CatalogModel>,
    ) : HomeEvent
    /**
     * Carries the new connection state rather than a toggle.
     */
    data class WifiConnectionChanged(val isConnected: Boolean) : HomeEvent
    data class HomePresentationChanged(val canPresent: Boolean) : HomeEvent
    data class LayerOneVisibilityChanged(val visible: Boolean) : HomeEvent
    data object LayerOneFlowResolved : HomeEvent
}
