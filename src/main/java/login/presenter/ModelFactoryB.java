/*
 * Returns a new CheckMethodPresenter, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryB implements ModuleFactory {
    public static CheckMethodPresenter create() {
        return new CheckMethodPresenter();
    }
}
