/*
 * Assigns six dependencies straight into a WalletPresenter's fields, one static setter per field.
 * They cover the gift, club and credit card repositories, the customer and security config
 * repositories, and the remote config. Setter names such as setWeight or setCount say nothing
 * about what they store, so match them by parameter type.
 */
package app.factory;

import app.remoteconfig2.RemoteConfig;
import app.repository3.ClubCardRepository;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.GiftCardRepository;
import app.repository3.SecurityConfigRepository;

public final class EntryWriter {
    public static void setSource(WalletPresenter presenter, GiftCardRepository repository) {
        presenter.giftCardRepository = repository;
    }
    public static void setTarget(WalletPresenter presenter, ClubCardRepository repository) {
        presenter.mClubCardRepository = repository;
    }
    public static void setWeight(WalletPresenter presenter, CreditCardRepository repository) {
        presenter.mCreditCardRepository = repository;
    }
    public static void setLabel(WalletPresenter presenter, CustomerRepository repository) {
        presenter.mCustomerRepository = repository;
    }
    /**
     * This writes mSecurityConfigRepository, whereas ClubCardDetailPresenter's field is named
     * securityConfigRepository.
     */
    public static void setMarker(WalletPresenter presenter, SecurityConfigRepository repository) {
        presenter.mSecurityConfigRepository = repository;
    }
    public static void setCount(WalletPresenter presenter, RemoteConfig config) {
        presenter.remoteConfig = config;
    }
}
