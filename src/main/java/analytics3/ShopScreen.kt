/*
 * Maps shop screens, including the checkout steps, to analytics paths; most paths are built under
 * "/tienda/" from a shop name and id joined by a hyphen, while the map and list search screens
 * ignore the shop entirely.
 */
package analytics3

enum class ShopScreen {
    MAIN_PAGE,
    SHOP_SCANNER_GEO_OFF,
    SHOP_SCANNER_OUT_STORE,
    MAP, LIST,SHOP_DETAIL,
    TURN,
    CASH_RESUME,
    CASH_CARDS,
    CASH_CLUB_CARDS,
    CASH_COUPONS,
    CASH_PIN,
    CASH_TOUCHID,
    CASH_CODE,
    CASH_CONFIRMATION,
    CASH_QR,
    CARD_ACTIVATE;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(eventType: ShopScreen, shopName: String, shopId: String): String {
            // Path segment collapses to "none" when no shop is known
            val result = "${shopName}-${shopId}".takeIf{ shopName != "none"} ?: "none"
            return when(eventType) {
                MAIN_PAGE -> "/tienda/$result"
                SHOP_SCANNER_GEO_OFF -> "/tienda/$result/geo-off"
                SHOP_SCANNER_OUT_STORE -> "/tienda/$result/escanear/out-store"
                MAP -> "/tienda/buscar-tiendas/mapa"
                LIST -> "/tienda/buscar-tiendas/listados"
                SHOP_DETAIL -> "/tienda/$result/detalle"
                TURN -> "/tienda/$result/turno"
                CASH_RESUME -> "/tienda/$result/pasar-caja"
                // Step numbers in these paths start at 2; no entry here produces a step-1 path.
                CASH_CARDS -> "/tienda/$result/pasar-caja/step-2-tarjetas"
                CASH_CLUB_CARDS -> "/tienda/$result/pasar-caja/step-3-tarjetas-club"
                CASH_COUPONS -> "/tienda/$result/pasar-caja/step-4-cupones"
                CASH_PIN -> "/tienda/$result/pasar-caja/pin"
                CASH_TOUCHID -> "/tienda/$result/pasar-caja/huella"
                // Shares its path with CASH_QR, so the two screens report identically.
                CASH_CODE -> "/tienda/$result/pasar-caja/codigo-qr"
                CASH_CONFIRMATION -> "/tienda/$result/pasar-caja/confirmacion"
                CASH_QR -> "/tienda/$result/pasar-caja/codigo-qr"
                CARD_ACTIVATE -> "/tienda/$result/activar-tarjeta"
            }
        }
    }
}
