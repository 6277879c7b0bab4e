/*
 * Static helpers that each write one repository into a ShoppingListPresenter2 field. They are
 * independent of one another and can run in any order.
 */
package app.cart2;

import app.repository3.CartRepository2;
import app.customer.CustomerRepository;
import app.repository3.OrdersRepository;
import app.repository3.ShoppingListRepository;

public final class SetterInjector {
    public static void injectCartRepositoryEcommerce(ShoppingListPresenter2 injectable, CartRepository2 product) {
        injectable.cartRepositoryEcommerce = product;
    }
    public static void injectListsRepository(ShoppingListPresenter2 injectable, ShoppingListRepository var) {
        injectable.listsRepository = var;
    }
    /**
     * The CustomerRepository is stored in the field named productsRepository, not in a
     * customer-named field.
     */
    public static void injectProductsRepository(ShoppingListPresenter2 injectable, CustomerRepository var) {
        injectable.productsRepository = var;
    }
    public static void injectOrdersRepository(ShoppingListPresenter2 injectable, OrdersRepository var) {
        injectable.ordersRepository = var;
    }
}
