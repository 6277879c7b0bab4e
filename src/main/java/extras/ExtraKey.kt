package extras

import java.util.Locale

/** Keys of the Intent extras the screens pass each other; value() is the extra's name (camel case). */
enum class ExtraKey {
    COMING_FROM,
    COMING_FROM_CHANGE,
    COMING_FROM_CLUB,
    COMING_FROM_DETAIL,
    COMING_FROM_GAS,
    CONNECTION_ERROR,
    DATA_TO_SHOW,
    ECOMMERCE_BEHAVIOR,
    ECOMMERCE_CATEGORY_ID,
    ECOMMERCE_CUSTOM_ACTIVITY,
    ECOMMERCE_ID_CAT_AND_URL_LIST,
    ECOMMERCE_URL_REF,
    ENROLLMENT_FROM_CHECKOUT,
    GAS_STATION,
    HAS_BACK_PRESSED,
    HAS_CONNECTION,
    IS_GAS_STATION,
    IS_USUAL_GAS_STATION_SEARCH,
    MANDATORY_CHOOSE_SHOP,
    MC_MALL_ID,
    NEW_CARD_DATA,
    NOTIFICATION_MALL_ID,
    NOTIFICATION_POSITION,
    ONBOARDING,
    PAYMENT_CONFIRMATION,
    PURCHASE,
    PURCHASE_TYPE,
    SCANNER_TYPE,
    SELECTED_CARD,
    SELECTED_MALL,
    SELECTED_MALL_ATICA,
    SELECTED_MALL_ID,
    SHOW_CARDS,
    SHOW_CODE,
    START_REFUELING_DATA,
    TICKET_ID,
    TURN_MALL_ID,
    USERNAME,
    WALLET_FROM_CHECKOUT;

    fun value(): String = when (this) {
        // The tree's own writers put these two under their snake-case names ("data_to_show", "notification_position").
        DATA_TO_SHOW, NOTIFICATION_POSITION -> name.lowercase(Locale.ROOT)
        else -> name.lowercase(Locale.ROOT).split('_').let { parts ->
            parts.first() + parts.drop(1).joinToString("") { it.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } }
        }
    }
}
