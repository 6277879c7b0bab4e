/*
 * Returns a new CardPaymentPresenter on each create call, which TokenWriter's setters can fill.
 */
package app.factory;

import app.injection.ModuleFactory;

public final class TokenFactory implements ModuleFactory {
    public static CardPaymentPresenter create() {
        return new CardPaymentPresenter();
    }
}
