/*
 * Returns a new SelectChannelPresenter, built with no arguments, on every call.
 */
package login.presenter;

import app.injection.ModuleFactory;

public final class ModelFactoryG implements ModuleFactory {
    public static SelectChannelPresenter create() {
        return new SelectChannelPresenter();
    }
}
