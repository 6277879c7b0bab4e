/*
 * Lists the seven kinds of store shortcut a HomeStoreShortcutUiModel can carry.
 */
package app.home5

enum class StoreShortcutType {
    Coupons,
    Catalogs,
    StoreLists,
    PriceReader,
    RequestTurn,
    Wifi,
    Directions
}
