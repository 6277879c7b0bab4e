/*
 * Dagger factory for ShoppingListPresenter2 that holds a provider of FavoritesSyncUseCase. get
 * asks that provider for a use case and passes it to the static create, which constructs a new
 * presenter each time.
 */
package app.cart2;

import app.cart.FavoritesSyncUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory<ShoppingListPresenter2> {
    private final Provider<FavoritesSyncUseCase> syncUseCaseProvider;

    public ModelFactory(Provider<FavoritesSyncUseCase> syncUseCaseProvider) {
        this.syncUseCaseProvider = syncUseCaseProvider;
    }

    @Override
    public ShoppingListPresenter2 get() {
        // The provider is queried on every get, so whether presenters share one use case depends
        // on how that provider was bound.
        return create(syncUseCaseProvider.get());
    }


    public static ShoppingListPresenter2 create(FavoritesSyncUseCase syncUseCase) {
        return new ShoppingListPresenter2(syncUseCase);
    }

}
