/*
 * Wires five dependencies into a CardPaymentPresenter by assigning its fields directly, one static
 * setter each. They are the gift card, club card, credit card and customer repositories, plus the
 * remote config.
 */
package app.factory;

import app.remoteconfig2.RemoteConfig;
import app.repository3.ClubCardRepository;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.GiftCardRepository;

public final class TokenWriter {
    public static void setOwner(CardPaymentPresenter presenter, GiftCardRepository repository) {
        presenter.giftCardRepository = repository;
    }
    /**
     * Unlike the club card field on the other presenters, this field is clubCardRepository, with
     * no m prefix.
     */
    public static void setKey(CardPaymentPresenter presenter, ClubCardRepository repository) {
        presenter.clubCardRepository = repository;
    }
    public static void setValue(CardPaymentPresenter presenter, CreditCardRepository repository) {
        presenter.mCreditCardRepository = repository;
    }
    public static void setScope(CardPaymentPresenter presenter, CustomerRepository repository) {
        presenter.mCustomerRepository = repository;
    }
    public static void setExpiry(CardPaymentPresenter presenter, RemoteConfig config) {
        presenter.remoteConfig = config;
    }
}
