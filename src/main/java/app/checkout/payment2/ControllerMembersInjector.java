/*
 * Static helpers that wire a FastPaymentPresenter: five methods each assign one collaborator to a
 * field, and initializeController then calls createProcessor on it. Field names differ from the
 * argument types: the SelnoraPresenter goes to mActivityPresenter and the CheckoutPresenter to
 * flowState.
 */
package app.checkout.payment2;

import app.carrefour2.CarrefourPayCall;
import app.customer.CustomerRepository;
import app.engage.ResourceProvider;

public final class ControllerMembersInjector {
    public static void injectActivityPresenter(FastPaymentPresenter fastPaymentPresenter, SelnoraPresenter selnoraPresenter) {
        fastPaymentPresenter.mActivityPresenter = selnoraPresenter;
    }

    public static void injectAndroidResourceHelper(FastPaymentPresenter fastPaymentPresenter, ResourceProvider resourceProvider) {
        fastPaymentPresenter.mAndroidResourceHelper = resourceProvider;
    }

    public static void injectPaymentCall(FastPaymentPresenter fastPaymentPresenter, CarrefourPayCall paymentCall) {
        fastPaymentPresenter.mCarrefourPayCall = paymentCall;
    }

    public static void injectCustomerRepository(FastPaymentPresenter fastPaymentPresenter, CustomerRepository customerRepository) {
        fastPaymentPresenter.mCustomerRepository = customerRepository;
    }

    public static void injectFlowState(FastPaymentPresenter fastPaymentPresenter, CheckoutPresenter checkoutPresenter) {
        fastPaymentPresenter.flowState = checkoutPresenter;
    }

    /**
     * Runs createProcessor on the presenter; unlike the other methods here it sets no field
     * itself.
     */
    public static void initializeController(FastPaymentPresenter fastPaymentPresenter) {
        fastPaymentPresenter.createProcessor();
    }
}
