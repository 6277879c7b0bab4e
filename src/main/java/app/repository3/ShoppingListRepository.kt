/*
 * Forwards each list operation to ShoppingListService, wrapping the caller's listener in the
 * callback class that matches the kind of reply. Several entry points collapse into
 * getShoppingLists with a null year, so food-list loading has a single path to the service. List
 * creation takes its category either from FavoriteSiteStore or from an explicit flag. The service
 * field must be assigned before the first call.
 */
package app.repository3

import app.ecommerce3.ShoppingListSaveCallback
import app.favorite.FavoriteSiteStore
import app.shopping.JsonResponseCallback
import app.shopping.ShoppingListAndOrdersCallback
import app.shopping.ShoppingListCallback
import app.shopping.ShoppingListResponseCallback
import app.shopping.ShoppingListService
import com.vellarix.crfmobile.ecommerce.model.ProductModelView

/**
 * The user's shopping lists and list orders. Food lists (with the orders of the period) answer
 * through ShoppingListAndOrdersCallback, non-food lists through ShoppingListResponseCallback; an
 * empty year means the current month.
 */
class ShoppingListRepository(private val favoriteSiteStore: FavoriteSiteStore) {

    lateinit var sessionStore: SessionStore
    /**
     * Every method here reaches this field, directly or through another method, so it must be set
     * before any call; an unset lateinit throws UninitializedPropertyAccessException on access.
     */
    lateinit var shoppingListService: ShoppingListService

    /**
     * orEmpty turns a null year into "", so the service always receives a non-null string; calling
     * with only a listener sends "".
     */
    fun getShoppingLists(year: String? = null, listener: ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener) =
        shoppingListService.getShoppingLists2(year.orEmpty(), ShoppingListAndOrdersCallback(listener))

    /**
     * The year is passed through unchanged, so an empty string here behaves the same as the null
     * default.
     */
    fun fetchOrdersForYear(year: String, listener: ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener) =
        getShoppingLists(year, listener)

    /**
     * This sends the same request as loadShoppingLists and loadFoodLists: a null year, which
     * getShoppingLists turns into "".
     */
    fun fetchShoppingLists(listener: ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener) =
        getShoppingLists(null, listener)

    fun loadShoppingLists(listener: ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener) =
        getShoppingLists(null, listener)

    fun loadFoodLists(listener: ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener) =
        getShoppingLists(null, listener)

    /**
     * The first argument is always "", the same value getShoppingLists sends for a null year.
     */
    fun fetchOtherLists(listener: ShoppingListResponseCallback.ShoppingListResponseListener) =
        shoppingListService.getNonFoodLists2("", ShoppingListResponseCallback(listener))

    fun loadNonFoodLists(listener: ShoppingListResponseCallback.ShoppingListResponseListener) =
        fetchOtherLists(listener)

    /** A new list joins the site of the product being saved ("food" when there is none). */
    fun createList(name: String, type: Int, listener: ShoppingListCallback.ShoppingListListener) =
        shoppingListService.createShoppingList2(name, type, favoriteSiteStore.getSiteCategory() ?: "food", ShoppingListCallback(listener))

    /**
     * This overload ignores FavoriteSiteStore and takes the category from the flag: true sends
     * "nonFood" and false sends "food".
     */
    fun createList(name: String, type: Int, nonFood: Boolean, listener: ShoppingListCallback.ShoppingListListener) =
        shoppingListService.createShoppingList2(name, type, if (nonFood) "nonFood" else "food", ShoppingListCallback(listener))

    fun getListByName(name: String, type: Int, listener: ShoppingListCallback.ShoppingListListener) =
        createList(name, type, listener)

    /**
     * The reply reaches the listener through the same ShoppingListCallback wrapper that list
     * creation uses.
     */
    fun removeShoppingList(listId: String, listener: ShoppingListCallback.ShoppingListListener) =
        shoppingListService.deleteList2(listId, ShoppingListCallback(listener))

    /** Takes the product off the list; on an error the caller shows its row again. */
    fun addProductToList(listId: String, skuId: String, listener: JsonResponseCallback.JsonResponseListener) =
        shoppingListService.deleteProductFromList2(listId, skuId, JsonResponseCallback(listener))

    /**
     * All list ids and products go to the service in one call, so a single
     * ShoppingListSaveCallback reply covers the whole save.
     */
    fun addProductsToLists(listIds: List<String>, products: List<ProductModelView>, listener: ShoppingListSaveCallback.ShoppingListSaveListener) =
        shoppingListService.saveProductToFavoriteLists(listIds, products, ShoppingListSaveCallback(listener))
}
