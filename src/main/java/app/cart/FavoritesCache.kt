/*
 * Reads the favorites map stored under a fixed key in PreferenceStore.
 */
package app.cart

import app.prefs.PreferenceStore

class FavoritesCache(
    private val cache: PreferenceStore
) {

    fun getFavorites(): Map<String, List<String>> {
        return cache.getMap("PRODUCTS_FAVORITES")
    }
}
