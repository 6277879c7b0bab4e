/*
 * Dagger factory whose get and static create both build a new ShoppingListPresenter with no
 * arguments on each call.
 */
package app.cart2;

import dagger.internal.Factory;

public final class BuilderFactory implements Factory<ShoppingListPresenter> {
    @Override
    public ShoppingListPresenter get() {
        return create();
    }


    public static ShoppingListPresenter create() {
        return new ShoppingListPresenter();
    }

}
