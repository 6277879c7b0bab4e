/*
 * Builds in-store scan screen paths from a cleaned mall name, the mall id and scan details.
 */
package analytics3

import app.coupon2.removeAccents
import app.coupon2.removeInvalidChars
import com.vellarix.crfmobile.model.malls.Mall

enum class ScanScreen {
    SCAN_MODE, SCAN_ITEM, ITEM_TRACKING, WHERE_BUY, PRICE_READ;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(eventType: ScanScreen, mall: Mall?, scanMode: String
            , itemName: String
            , itemId: String): String {
            // The name passes through removeAccents then removeInvalidChars; an empty result
            // becomes "none", so a missing mall yields "none-none".
            var mallName = mall?.name.removeAccents().removeInvalidChars()
            mallName = if(mallName.isEmpty()) "none" else mallName
            val mallId = mall?.mallId ?: "none"
            return when(eventType){
                SCAN_MODE -> "/tienda/$mallName-${mallId}/escanear-modo-$scanMode"
                // E.g. mall "Centro" with id "7", item "leche" with id "42" gives
                // "/tienda/Centro-7/escanear/ficha_leche_42".
                SCAN_ITEM -> "/tienda/$mallName-$mallId/escanear/ficha_${itemName}_$itemId"
                WHERE_BUY -> ""
                ITEM_TRACKING -> ""
                PRICE_READ -> "/tienda/$mallName-${mallId}/lector-precio"
            }
        }
    }
}
