/*
 * Constructs MyAccountManager from a coroutine scope, a dispatcher, a client request and a
 * preference store. Each get() resolves all four Providers and passes the results to create(),
 * which forwards them in the same order to the constructor; create() can also be called directly
 * with ready values.
 */
package app.repository3;

import app.account.GetClientRequest;
import app.prefs.PreferenceStore;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyAccountManagerFactory implements Factory<MyAccountManager> {
    /**
     * Scope and dispatcher come from kotlinx.coroutines; this factory only passes them through and
     * starts nothing itself.
     */
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<GetClientRequest> getClientRequestProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public MyAccountManagerFactory(Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<GetClientRequest> getClientRequestProvider, Provider<PreferenceStore> preferenceStoreProvider) {
        this.scopeProvider = scopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.getClientRequestProvider = getClientRequestProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public MyAccountManager get() {
        // All four Providers are queried on every call, left to right, before the manager is
        // constructed.
        return create(scopeProvider.get(), dispatcherProvider.get(), getClientRequestProvider.get(), preferenceStoreProvider.get());
    }

    public static MyAccountManager create(CoroutineScope scope, CoroutineDispatcher dispatcher, GetClientRequest getClientRequest, PreferenceStore preferenceStore) {
        return new MyAccountManager(scope, dispatcher, getClientRequest, preferenceStore);
    }
}
