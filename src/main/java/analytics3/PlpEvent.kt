/*
 * Maps product listing screens to paths: the ecommerce root is fixed, while the list path is built
 * from listName.
 */
package analytics3

enum class PlpEvent {
    PLP_ECOMMERCE,
    PLP_ECOMMERCE_LIST;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(event: PlpEvent, listName: String): String {
            return getPath(eventType = event, listName = listName)
        }

        fun getPath(eventType: PlpEvent, listName: String): String {
            return when (eventType) {
                PLP_ECOMMERCE -> "/comprar"
                PLP_ECOMMERCE_LIST -> "/$listName)"
            }
        }
    }
}
