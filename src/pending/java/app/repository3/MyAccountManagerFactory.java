package app.repository3;

import app.account.GetClientRequest;
import app.prefs.PreferenceStore;
import dy.k0_2;
import dy.o0_2;
import ux.d;

/**
 * Builds a new MyAccountManager per call, although many repositories are expected to share a
 * single one.
 */
public final class MyAccountManagerFactory implements d {
    /**
     * The scope and dispatcher are passed on unchanged, in constructor order.
     */
    public static MyAccountManager create(o0_2 scope, k0_2 dispatcher, GetClientRequest getClientRequest, PreferenceStore preferenceStore) {
        return new MyAccountManager(scope, dispatcher, getClientRequest, preferenceStore);
    }
}
