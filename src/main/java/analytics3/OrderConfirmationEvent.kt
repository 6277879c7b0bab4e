/*
 * Builds order confirmation AnalyticsEvents: getEventByOrder picks the entry from an order-type
 * string, then getActionEvent emits a fixed path and category with the type label and transaction
 * id.
 */
package analytics3

enum class OrderConfirmationEvent {
    FOOD,
    BODEGA,
    NONFOOD;

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: OrderConfirmationEvent, transactionID: String): AnalyticsEvent {
            return when(eventType) {
                FOOD -> AnalyticsEvent(
                    "/comprar/confirmacion",
                    "confirmation",
                    "food",
                    transactionID)
                BODEGA -> AnalyticsEvent("/comprar/confirmacion",
                    "confirmation",
                    "bodega",
                    transactionID)
                NONFOOD -> AnalyticsEvent("/comprar/confirmacion",
                    "confirmation",
                    "nonfood",
                    "global-$transactionID")
            }
        }

        /**
         * Matching is exact and case-sensitive; null, "food" or any unknown string falls back to
         * FOOD.
         */
        @JvmStatic
        fun getEventByOrder(orderType: String?): OrderConfirmationEvent = when(orderType) {
            "NONFOOD" -> NONFOOD
            "BODEGA" -> BODEGA
            else -> FOOD
        }
    }


}
