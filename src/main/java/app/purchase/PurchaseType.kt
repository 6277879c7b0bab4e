/*
 * Kind of purchase; Gson matches JSON values to these constant names.
 */
package app.purchase

enum class PurchaseType{
    ONLINE_ORDER,
    HYPERMARKET,
    REFUELING
}
