package app.repository3;

import app.account.GetClientRequest;
import app.prefs.PreferenceStore;
import dy.k0_2;
import dy.o0_2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new MyAccountManager per call, although many repositories are expected to share a
 * single one.
 */
public final class MyAccountManagerFactory implements Factory<MyAccountManager> {
    private final Provider<o0_2> scopeProvider;
    private final Provider<k0_2> dispatcherProvider;
    private final Provider<GetClientRequest> getClientRequestProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public MyAccountManagerFactory(Provider<o0_2> scopeProvider, Provider<k0_2> dispatcherProvider, Provider<GetClientRequest> getClientRequestProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.scopeProvider = scopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.getClientRequestProvider = getClientRequestProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public MyAccountManager get() {
        return create(scopeProvider.get(), dispatcherProvider.get(), getClientRequestProvider.get(), preferenceStoreProvider.get());
    }

    /**
     * The scope and dispatcher are passed on unchanged, in constructor order.
     */
    public static MyAccountManager create(o0_2 scope, k0_2 dispatcher, GetClientRequest getClientRequest, PreferenceStore preferenceStore) {
        return new MyAccountManager(scope, dispatcher, getClientRequest, preferenceStore);
    }
}
