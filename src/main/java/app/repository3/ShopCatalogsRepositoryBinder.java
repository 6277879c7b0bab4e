/*
 * Assigns a MyAccountManager to ShopCatalogsRepository's myAccountManager field via setOwner.
 */
package app.repository3;

public final class ShopCatalogsRepositoryBinder {
    public static void setOwner(ShopCatalogsRepository repository, MyAccountManager myAccountManager) {
        repository.myAccountManager = myAccountManager;
    }
}
