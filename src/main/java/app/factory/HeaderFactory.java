/*
 * Returns a new CreditCardEditPresenter on each create call, which HeaderWriter's setters can
 * fill.
 */
package app.factory;

import app.injection.ModuleFactory;

public final class HeaderFactory implements ModuleFactory {
    public static CreditCardEditPresenter create() {
        return new CreditCardEditPresenter();
    }
}
