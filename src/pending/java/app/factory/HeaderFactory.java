package app.factory;

import inject.ModuleFactory;

public final class HeaderFactory implements ModuleFactory {
    /**
     * Returns a new presenter on every call, with no repositories set yet.
     */
    public static CreditCardEditPresenter create() {
        return new CreditCardEditPresenter();
    }
}
