/*
 * Creates a new WalletPresenter on each create call, which EntryWriter's setters can then fill.
 */
package app.factory;

import app.injection.ModuleFactory;

public final class EntryFactory implements ModuleFactory {
    public static WalletPresenter create() {
        return new WalletPresenter();
    }
}
