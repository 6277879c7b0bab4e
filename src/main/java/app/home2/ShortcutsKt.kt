/*
 * Holds the helpers for the home screen's store shortcuts and savings card. shortcutsFor picks
 * which StoreShortcutType values to show from the store context flags, and shortcutTitleRes and
 * shortcutIconRes turn each one into resources. containsMallId matches a mall id as a whole token,
 * and toStatusItem turns a RewardStatus into a HomeSavingsUiModel.
 */
package app.home2

import app.balance.SelnoraStatus
import app.cheque2.RewardStatus
import app.home5.HomeSavingsUiModel
import app.home5.StoreShortcutType
import com.vellarix.crfmobile.R

fun shortcutTitleRes(type: StoreShortcutType): Int = when (type) {
    StoreShortcutType.Coupons -> R.string.home_shortcut_coupons
    StoreShortcutType.Catalogs -> R.string.home_shortcut_catalogs
    StoreShortcutType.StoreLists -> R.string.home_shortcut_store_lists
    StoreShortcutType.PriceReader -> R.string.home_shortcut_price_reader
    StoreShortcutType.RequestTurn -> R.string.home_shortcut_request_turn
    StoreShortcutType.Wifi -> R.string.home_shortcut_wifi
    StoreShortcutType.Directions -> R.string.home_shortcut_directions
}

/**
 * Wifi is the only type whose icon depends on wifiConnected.
 */
fun shortcutIconRes(type: StoreShortcutType, wifiConnected: Boolean): Int = when (type) {
    StoreShortcutType.Coupons -> R.drawable.ic_home_shortcut_coupon
    StoreShortcutType.Catalogs -> R.drawable.ic_home_shortcut_catalogue
    StoreShortcutType.StoreLists -> R.drawable.ic_home_shortcut_shopping_list
    StoreShortcutType.PriceReader -> R.drawable.ic_deco_scan_prices
    StoreShortcutType.RequestTurn -> R.drawable.ic_home_shortcut_request_turn
    StoreShortcutType.Wifi -> if (wifiConnected) R.drawable.ic_home_shortcut_wifi_connected else R.drawable.ic_home_shortcut_wifi
    StoreShortcutType.Directions -> R.drawable.ic_deco_go_to_shop
}

fun String.containsMallId(mallId: String): Boolean {
    // A blank id or a blank receiver never matches.
    if (mallId.isBlank() || isBlank()) return false
    // Escaping makes characters such as "." in the id match literally. With id "A12", "A12,B7"
    // matches, but "XA12" and "A12-3" do not, because letters, digits, "_" and "-" count as part
    // of an id.
    val escapedMallId = Regex.escape(mallId)
    // The mall id must stand as a whole token, not as part of a longer id
    val mallWordRegex = Regex("(^|[^A-Za-z0-9_-])$escapedMallId($|[^A-Za-z0-9_-])")
    return mallWordRegex.containsMatchIn(this)
}

fun shortcutsFor(
    isInsideStore: Boolean,
    hasOutsideServicesContext: Boolean,
    couponCount: Int,
    catalogCount: Int,
    storeListsActive: Boolean,
    turnActive: Boolean,
    wifiActive: Boolean
): List<StoreShortcutType> = buildList {
    // The list order is the display order. For example, inside a store with couponCount 2,
    // catalogCount 0 and wifiActive true, the result is Coupons, PriceReader, Wifi. StoreLists is
    // left out while there are no catalogs.
    if (isInsideStore) {
        if (couponCount > 0) add(StoreShortcutType.Coupons)
        if (catalogCount > 0) add(StoreShortcutType.Catalogs)
        if (catalogCount > 0 && storeListsActive) add(StoreShortcutType.StoreLists)
    } else if (hasOutsideServicesContext) {
        // Directions appears only outside a store, and only when there is an outside services
        // context.
        add(StoreShortcutType.Directions)
    }
    if (isInsideStore || hasOutsideServicesContext) add(StoreShortcutType.PriceReader)
    if (turnActive) add(StoreShortcutType.RequestTurn)
    if (isInsideStore && wifiActive) add(StoreShortcutType.Wifi)
}

/**
 * Each RewardStatus maps to one SelnoraStatus. Only Available and ComingSoon carry a footer. An
 * Available date is normalized and then formatted, or becomes "" if blank. A ComingSoon date is
 * shown raw.
 */
fun RewardStatus.toStatusItem(formatValidity: (String) -> String): HomeSavingsUiModel {
    val statusType = when (this) {
        is RewardStatus.Available -> SelnoraStatus.Available
        is RewardStatus.Accumulated -> SelnoraStatus.Accumulated
        RewardStatus.Preparing -> SelnoraStatus.InPreparation
        is RewardStatus.ComingSoon -> SelnoraStatus.Future
        RewardStatus.DiscoverClubPerks -> SelnoraStatus.Empty
        is RewardStatus.Shipped -> SelnoraStatus.SelnoRa
        is RewardStatus.Gifted -> SelnoraStatus.Gifted
    }

    val footer = when (this) {
        is RewardStatus.Available -> date.takeIf { it.isNotBlank() }
            ?.let { normalizeDate(it) }
            ?.let(formatValidity)
            .orEmpty()
        is RewardStatus.ComingSoon -> date
        else -> ""
    }

    return HomeSavingsUiModel(
        cardType = statusType,
        amount = amount,
        availableUntil = footer
    )
}

// Turns a dd/MM/yyyy date into dd-MM-yyyy; anything else is returned unchanged
fun normalizeDate(date: String): String =
    if (Regex("\\d{2}/\\d{2}/\\d{4}").matches(date)) date.replace('/', '-') else date
