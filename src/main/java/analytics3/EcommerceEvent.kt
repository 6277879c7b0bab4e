/*
 * Maps an ecommerce action to a TrackingEvent carrying a fixed event name plus the caller's item
 * id, name and price, which pass through unchanged.
 */
package analytics3

enum class EcommerceEvent {
    ADD_TO_CART,
    ADD_TO_CART_PLP,
    SELECT_ITEM,
    VIEW_ITEM,
    REMOVE_TO_CART,
    CLUBIA,
    REVIEW_PAGE;

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: EcommerceEvent, itemId: String, itemName: String, itemPrice: String): TrackingEvent {
            return when(eventType){
                ADD_TO_CART -> TrackingEvent("add_to_cart", itemId, itemName, itemPrice)
                REMOVE_TO_CART -> TrackingEvent("remove_to_cart", itemId, itemName, itemPrice)
                SELECT_ITEM -> TrackingEvent("select_item", itemId, itemName, itemPrice)
                // Shares the "add_to_cart" name with ADD_TO_CART, so both entries produce the same
                // event name.
                ADD_TO_CART_PLP -> TrackingEvent("add_to_cart", itemId, itemName, itemPrice)
                VIEW_ITEM -> TrackingEvent("view_item", itemId, itemName, itemPrice)
                REVIEW_PAGE -> TrackingEvent("send_review", itemId, itemName, itemPrice)
                CLUBIA -> TrackingEvent("club_ia", itemId, itemName, itemPrice)
            }

        }
    }
}
