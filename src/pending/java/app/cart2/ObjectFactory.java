package app.cart2;

import ux.d;

public final class ObjectFactory implements d {

    /**
     * Each call returns a new presenter; nothing is cached between calls.
     */
    public static ProductCartPresenter create() {
        return new ProductCartPresenter();
    }

}
