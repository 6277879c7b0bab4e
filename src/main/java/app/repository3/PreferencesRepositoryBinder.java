/*
 * Completes a PreferencesRepository: six setters assign its account manager, the communications,
 * ecommerce and interests update calls, the preferences fetcher and the remote config straight
 * into fields, and run() calls register(). run() sits among the setters in declaration order, but
 * that order has no effect; callers decide when register() runs relative to the assignments.
 */
package app.repository3;

import app.account.CommunicationsUpdater;
import app.account.EcommercePreferencesApi;
import app.account.InterestsUpdateApi;
import app.remoteconfig2.RemoteConfig;
import consent2.PreferencesFetcher;

public final class PreferencesRepositoryBinder {
    public static void setOwner(PreferencesRepository repository, MyAccountManager accountManager) {
        repository.mMyAccountManager = accountManager;
    }

    public static void setFirstItem(PreferencesRepository repository, CommunicationsUpdater updateCommunicationsCall) {
        repository.mUpdatePreferencesCommunicationsCall = updateCommunicationsCall;
    }

    public static void setSecondItem(PreferencesRepository repository, EcommercePreferencesApi updateEcommerceCall) {
        repository.mUpdatePreferencesEcommerceCall = updateEcommerceCall;
    }

    public static void setThirdItem(PreferencesRepository repository, InterestsUpdateApi updateInterestsCall) {
        repository.mUpdatePreferencesInterestsCall = updateInterestsCall;
    }

    /**
     * The only member here that calls into the repository instead of assigning a field.
     */
    public static void run(PreferencesRepository repository) {
        repository.register();
    }

    public static void setFourthItem(PreferencesRepository repository, PreferencesFetcher preferencesCall) {
        repository.preferencesCall = preferencesCall;
    }

    public static void setFifthItem(PreferencesRepository repository, RemoteConfig remoteConfig) {
        repository.remoteConfig = remoteConfig;
    }
}
