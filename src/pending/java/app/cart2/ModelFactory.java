package app.cart2;

import app.cart.FavoritesSyncUseCase;

import ux.d;

public final class ModelFactory implements d {

    /**
     * Each call builds a new presenter around the given sync use case.
     */
    public static ShoppingListPresenter2 create(FavoritesSyncUseCase syncUseCase) {
        return new ShoppingListPresenter2(syncUseCase);
    }

}
