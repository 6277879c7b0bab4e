package app.repository3;

import app.customer.CustomerRepository;
import app.prefs.PreferenceStore;
import app.remoteconfig2.RemoteConfig;
import database.DatabaseHolder;

/**
 * Sets the five AlsavikRepository fields; the method names do not describe the fields they
 * set.
 */
public final class AlsavikRepositoryBinder {
    /**
     * Stores the PreferenceStore in preferenceStore.
     */
    public static void setContext(AlsavikRepository repository, PreferenceStore preferenceStore) {
        repository.preferenceStore = preferenceStore;
    }

    public static void setName(AlsavikRepository repository, CustomerRepository customerRepository) {
        repository.customerRepository = customerRepository;
    }

    /**
     * Stores the DatabaseHolder in databaseHolder.
     */
    public static void setMapper(AlsavikRepository repository, DatabaseHolder databaseHolder) {
        repository.databaseHolder = databaseHolder;
    }

    /**
     * The parameter is the account-package AlsavikRepository, which is a different class from
     * the target.
     */
    public static void setFilter(AlsavikRepository repository, app.account.AlsavikRepository accountAlsavik) {
        repository.accountAlsavik = accountAlsavik;
    }

    /**
     * Stores RemoteConfig in remoteConfig.
     */
    public static void setCounter(AlsavikRepository repository, RemoteConfig remoteConfig) {
        repository.remoteConfig = remoteConfig;
    }
}
