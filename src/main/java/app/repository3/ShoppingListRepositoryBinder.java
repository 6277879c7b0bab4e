/*
 * Completes ShoppingListRepository by assigning its SessionStore and ShoppingListService fields
 * after construction, unlike the FavoriteSiteStore that its factory passes to the constructor.
 */
package app.repository3;

import app.shopping.ShoppingListService;

public final class ShoppingListRepositoryBinder {
    public static void setHost(ShoppingListRepository repository, SessionStore sessionStore) {
        repository.sessionStore = sessionStore;
    }

    public static void setPort(ShoppingListRepository repository, ShoppingListService shoppingListService) {
        repository.shoppingListService = shoppingListService;
    }
}
