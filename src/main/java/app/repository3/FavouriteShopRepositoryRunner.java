/*
 * Calls register() on a FavouriteShopRepository; runTask keeps no state of its own.
 */
package app.repository3;

public final class FavouriteShopRepositoryRunner {
    public static void runTask(FavouriteShopRepository repository) {
        repository.register();
    }
}
