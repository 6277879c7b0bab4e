/*
 * Holds an ecommerce event's screen name and item id privately.
 */
package analytics3

class TrackingEvent(
    private val screenName:String,
    private val itemId:String,
    itemName: String,
    itemPrice:String) {
}
