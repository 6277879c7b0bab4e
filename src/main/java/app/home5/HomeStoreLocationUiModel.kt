/*
 * Store name plus inside-store and favourite flags.
 */
package app.home5

data class HomeStoreLocationUiModel(val storeName: String, val isInsideStore: Boolean, val isFavourite: Boolean)
