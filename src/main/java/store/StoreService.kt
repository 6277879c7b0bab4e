/*
 * Lists the services a store can offer. Each value pairs a string resource for its label with a
 * drawable resource for its icon, so UI code can render a service from the enum value alone;
 * StoreServices keeps its featured services as these values.
 */
package store

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vellarix.crfmobile.R

/**
 * Store services.
 * Value represents a label and icon for the store service.
 */
enum class StoreService(
    @StringRes val label: Int,
    @DrawableRes val icon: Int
) {
    CarrefourDrive(
        R.string.store_information_service_carrefour_drive,
        R.drawable.ic_deco_shortcut_carrefour_drive
    ),
    PriceReader(
        R.string.store_information_service_price_reader,
        R.drawable.ic_deco_scan_price
    ),
    QueueTicket(
        R.string.store_information_service_queue_ticket,
        R.drawable.ic_home_shortcut_request_turn
    ),
    CarrefourPay(
        R.string.store_information_service_carrefour_pay,
        R.drawable.ic_deco_carrefour_payment_method
    );
}
