/*
 * Writes three dependencies into a ClubCardDetailPresenter's fields, one static setter each: the
 * customer repository, the remote config and the security config repository.
 */
package app.factory;

import app.remoteconfig2.RemoteConfig;
import app.customer.CustomerRepository;
import app.repository3.SecurityConfigRepository;

public final class ConfigWriter {
    /**
     * No checks run, and the argument is stored as passed, replacing any earlier value.
     */
    public static void setDestination(ClubCardDetailPresenter presenter, CustomerRepository repository) {
        presenter.mCustomerRepository = repository;
    }
    public static void setListener(ClubCardDetailPresenter presenter, RemoteConfig config) {
        presenter.remoteConfig = config;
    }
    public static void setFilter(ClubCardDetailPresenter presenter, SecurityConfigRepository repository) {
        presenter.securityConfigRepository = repository;
    }
}
