package app.cart2;

import ux.d;

public final class BuilderFactory implements d {

    /**
     * Each call returns a new presenter; nothing is cached or shared.
     */
    public static ShoppingListPresenter create() {
        return new ShoppingListPresenter();
    }

}
