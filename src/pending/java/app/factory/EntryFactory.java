package app.factory;

import inject.ModuleFactory;

public final class EntryFactory implements ModuleFactory {
    /**
     * Returns a new presenter on every call, with no repositories set yet.
     */
    public static WalletPresenter create() {
        return new WalletPresenter();
    }
}
