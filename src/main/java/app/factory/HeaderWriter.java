/*
 * Sets a CreditCardEditPresenter's credit card repository, customer repository and account manager
 * by direct field assignment, one static setter each.
 */
package app.factory;

import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.MyAccountManager;

public final class HeaderWriter {
    /**
     * Each setter writes a distinct field, so they can be called in any order.
     */
    public static void setDelegate(CreditCardEditPresenter presenter, CreditCardRepository repository) {
        presenter.mCreditCardRepository = repository;
    }
    public static void setBuffer(CreditCardEditPresenter presenter, CustomerRepository repository) {
        presenter.mCustomerRepository = repository;
    }
    public static void setCallback(CreditCardEditPresenter presenter, MyAccountManager manager) {
        presenter.myAccountManager = manager;
    }
}
