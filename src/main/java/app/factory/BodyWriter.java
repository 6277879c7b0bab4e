/*
 * Injects four dependencies into a ClubCardPresenter by writing its fields directly, one static
 * setter per field. The setter names don't match the type they store, so choose a setter by its
 * parameter type.
 */
package app.factory;

import app.repository3.ClubCardRepository;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.MyAccountManager;

public final class BodyWriter {
    /**
     * Each call overwrites the field, so the last value set wins.
     */
    public static void setHeader(ClubCardPresenter presenter, ClubCardRepository repository) {
        presenter.mClubCardRepository = repository;
    }
    public static void setPayload(ClubCardPresenter presenter, CreditCardRepository repository) {
        presenter.mCreditCardRepository = repository;
    }
    public static void setChannel(ClubCardPresenter presenter, CustomerRepository repository) {
        presenter.mCustomerRepository = repository;
    }
    public static void setStatus(ClubCardPresenter presenter, MyAccountManager manager) {
        presenter.myAccountManager = manager;
    }
}
