/*
 * Returns a new RecoverAccessPresenter, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryD implements ModuleFactory {
    public static RecoverAccessPresenter create() {
        return new RecoverAccessPresenter();
    }
}
