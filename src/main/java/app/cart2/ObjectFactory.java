/*
 * Dagger factory whose get and static create both return a new ProductCartPresenter built with no
 * arguments.
 */
package app.cart2;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory<ProductCartPresenter> {
    @Override
    public ProductCartPresenter get() {
        return create();
    }


    public static ProductCartPresenter create() {
        return new ProductCartPresenter();
    }

}
