/*
 * Lists the three kinds of purchase a PurchaseItem can be.
 */
package purchases

enum class PurchaseType {
    ONLINE_ORDER,
    HYPERMARKET,
    REFUELING
}
