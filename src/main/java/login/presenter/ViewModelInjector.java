/*
 * Fills the dependency fields of a LoginPresenter one at a time after construction, with one
 * static setter per field. Each setter works for any view type that extends BaseLoginView. Each
 * assigns its argument without checks, so calling a setter again replaces the value and a null
 * argument is stored as given. No setter reads another field, so the setters may run in any order.
 */
package login.presenter;

import app.binder.OnboardingPresenter;
import app.gigya.GigyaSessionManager;
import app.account.SetDeviceDataRequest;
import app.prefs.PreferenceStore;
import app.customer.CustomerRepository;
import app.repository3.MyAccountManager;
import app.security.EncryptedPrefs;
import session5.SessionTokenProvider;
import session5.SessionTokenStore;
import login.view.contract.BaseLoginView;
import app.rewards2.AccountRepository;

public final class ViewModelInjector<T extends BaseLoginView> {
    public static <T extends BaseLoginView> void setTask(LoginPresenter<T> java, OnboardingPresenter onboardingManager) {
        java.appHandler = onboardingManager;
    }

    public static <T extends BaseLoginView> void setUseCase(LoginPresenter<T> java, SessionTokenProvider sessionTokenProvider) {
        java.cacheSessionTokenUseCase = sessionTokenProvider;
    }

    public static <T extends BaseLoginView> void setRouter(LoginPresenter<T> java, GigyaSessionManager gigyaSessionManager) {
        java.gigyaHelper = gigyaSessionManager;
    }

    /**
     * Takes the PreferenceStore from app.prefs, not the one of the same name in app.obneno that
     * RegisterPresenter receives.
     */
    public static <T extends BaseLoginView> void setMapper(LoginPresenter<T> java, PreferenceStore preferenceCache) {
        java.localCache = preferenceCache;
    }

    public static <T extends BaseLoginView> void setKey(LoginPresenter<T> java, CustomerRepository customerRepository) {
        java.mCustomerRepository = customerRepository;
    }

    public static <T extends BaseLoginView> void setCallback(LoginPresenter<T> java, MyAccountManager myAccountManager) {
        java.mMyAccountManager = myAccountManager;
    }

    public static <T extends BaseLoginView> void setRepository(LoginPresenter<T> java, SetDeviceDataRequest setDeviceDataRequest) {
        java.mSetDeviceDataCall = setDeviceDataRequest;
    }

    /**
     * The token store and the token provider fill two separate fields; their types differ, so
     * passing one in place of the other won't compile.
     */
    public static <T extends BaseLoginView> void setValidator(LoginPresenter<T> java, SessionTokenStore sessionTokenStore) {
        java.saveCacheSessionTokenUseCase = sessionTokenStore;
    }

    /**
     * Accepts only a delegate typed to BaseLoginView itself, not one typed to the presenter's own
     * view type T.
     */
    public static <T extends BaseLoginView> void setListener(LoginPresenter<T> java, GigyaLoginDelegate<BaseLoginView> gigyaLoginDelegate) {
        java.sdkLoginDelegate = gigyaLoginDelegate;
    }

    public static <T extends BaseLoginView> void setLogger(LoginPresenter<T> java, AccountRepository accountRepository) {
        java.sessionRepository = accountRepository;
    }

    public static <T extends BaseLoginView> void setTracker(LoginPresenter<T> java, EncryptedPrefs encryptedPrefs) {
        java.analyticsHelper = encryptedPrefs;
    }
}
