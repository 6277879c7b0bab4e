/*
 * Builds a RegisterPresenter from a RemoteConfig and a PreferenceStore, which are passed to its
 * constructor in that order.
 */
package login.presenter;

import app.obneno.PreferenceStore;
import app.remoteconfig2.RemoteConfig;

import app.injection.ModuleFactory;

public final class ModelFactoryE implements ModuleFactory {
    public static RegisterPresenter create(RemoteConfig remoteConfig, PreferenceStore localPreferences) {
        return new RegisterPresenter(remoteConfig, localPreferences);
    }
}
