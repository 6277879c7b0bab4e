/*
 * Which mall source the state selects; Favourite is the UI state's default.
 */
package store.information

enum class StoreSelection {
    Favourite,
    Nearest
}
