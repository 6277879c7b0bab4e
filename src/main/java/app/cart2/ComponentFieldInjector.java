/*
 * Writes the given ShoppingListRepository into the presenter's listsRepository field, replacing
 * any earlier value.
 */
package app.cart2;

import app.repository3.ShoppingListRepository;

public final class ComponentFieldInjector {

    public static void setComponentField(ShoppingListPresenter setterContext, ShoppingListRepository value) {
        setterContext.listsRepository = value;
    }

}
