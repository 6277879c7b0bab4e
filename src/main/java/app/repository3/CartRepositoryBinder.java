/*
 * Wires the CartService dependency into CartRepository's cartCall field after construction.
 */
package app.repository3;

import cart.CartService;

public final class CartRepositoryBinder {
    public static void setSource(CartRepository repository, CartService cartCall) {
        repository.cartCall = cartCall;
    }
}
