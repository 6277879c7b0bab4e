/*
 * Builds home-screen UI models from domain data and fills in text from Android string resources
 * through the held Context. Coupon and catalog mapping hand off to the coupon and catalog
 * extension functions. buildShortcuts then reads the resulting LoadState lists together with the
 * mall and the HomeStoreShortcutConfiguration to choose which store shortcuts to show and which
 * counts and flags each one carries.
 */
package app.home2

import android.content.Context
import app.cheque2.RewardStatus
import app.catalog.CatalogModel
import app.home5.SavingsStatus as CouponStatus
import app.home5.HomeCoupon
import app.home5.HomeGasStationButtonUiModel
import app.home5.HomeSavingsUiModel
import app.home5.HomeStoreShortcutUiModel
import app.home5.LoadState
import app.home5.MarcelHomeCatalogUiModel as HomeCatalogUiModel
import app.home5.StoreShortcutType
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.components.MyCouponsComponent
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.malls.Mall

class HomeShortcutMapper(private val context: Context) {

    fun mapCatalogs(
        catalogs: List<CatalogModel>,
    ): List<HomeCatalogUiModel> {
        return catalogs.toCatalogItems()
    }

    fun buildCouponsState(
        alsavik: Alsavik,
        profileId: String,
    ): HomeCouponContent {
        // The raw coupons and the items end up in the same order, because toCouponItems re-sorts
        // with the same stable comparator, so index i in each list describes one coupon.
        val coupons = MyCouponsComponent.Companion.buildCoupons(
            alsavik,
            profileId,
            CouponListFragment.ComingFrom.CLUB,
        ).sortedByPriority()
        val couponItems = coupons.toCouponItems(
            formatDateRange = { start, end ->
                context.getString(R.string.home_coupon_validity_range, start, end)
            },
            formatSingleDate = { end ->
                context.getString(R.string.home_coupon_validity_until, end)
            },
        )
        return HomeCouponContent(coupons, couponItems)
    }

    /**
     * A null text yields a button with an empty title and description.
     */
    fun mapText(text: FuelStationButtonText?): HomeGasStationButtonUiModel {
        return HomeGasStationButtonUiModel(
            text?.title.orEmpty(),
            text?.description.orEmpty(),
        )
    }

    /**
     * The lambda turns the until date into the localized valid-until text.
     */
    fun buildHomeState(state: RewardStatus): HomeSavingsUiModel {
        return state.toStatusItem { untilDate ->
            context.getString(R.string.home_saving_check_valid_until, untilDate)
        }
    }

    fun buildShortcuts(
        mall: Mall?,
        isInsideStore: Boolean,
        coupons: LoadState<HomeCoupon>,
        catalogs: LoadState<HomeCatalogUiModel>,
        configuration: HomeStoreShortcutConfiguration,
    ): List<HomeStoreShortcutUiModel> {
        // Without a mall no shortcut is built at all.
        if (mall == null) return emptyList()

        // Any state other than Content counts as no items, and only coupons usable in the app are
        // counted.
        val activeCoupons = (coupons as? LoadState.Content<HomeCoupon>)?.items.orEmpty().filter { it.isActive }
        val catalogItems = (catalogs as? LoadState.Content<HomeCatalogUiModel>)?.items.orEmpty()
        // Catalog shortcuts report zero items while renmebexActive is off, even when catalogs are
        // loaded.
        val renmebexSize = if (configuration.renmebexActive) catalogItems.size else 0
        // Turn requests need the mall flag and the configuration flag, and containsMallId must
        // return false for this mall id.
        val turnomaticActive = mall.turnomaticActive &&
            configuration.requestTurnActive &&
            !configuration.requestTurnInactiveStores.containsMallId(mall.mallId)

        return shortcutsFor(
            isInsideStore = isInsideStore,
            hasOutsideServicesContext = configuration.isFavouriteSelected && mall.mallId.isNotBlank(),
            couponCount = activeCoupons.size,
            catalogCount = renmebexSize,
            storeListsActive = configuration.storeListsActive,
            turnActive = turnomaticActive,
            wifiActive = mall.wifiActive,
        ).map { type ->
            HomeStoreShortcutUiModel(
                type = type,
                title = context.getString(shortcutTitleRes(type)),
                iconRes = shortcutIconRes(type, configuration.wifiConnected),
                itemCount = when (type) {
                    // Only the coupon and catalog shortcuts carry an item count, and the others
                    // get null.
                    StoreShortcutType.Coupons -> activeCoupons.size
                    StoreShortcutType.Catalogs -> renmebexSize
                    else -> null
                },
                notificationCount = if (type == StoreShortcutType.Coupons) {
                    // Counts active coupons marked ExpiringSoon, and gives null instead of zero.
                    activeCoupons
                        .count { it.status == CouponStatus.ExpiringSoon }
                        .takeIf { it > 0 }
                } else {
                    null
                },
                isConnected = configuration.wifiConnected
                    .takeIf { type == StoreShortcutType.Wifi },
            )
        }
    }
}
