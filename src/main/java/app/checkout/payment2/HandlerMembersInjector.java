/*
 * Static helpers that wire a FidelityCardPresenter: the inject methods each store one collaborator
 * in a field, and initializeHandler then calls initInteractor. Field names differ from the
 * argument types: the ResourceProvider goes to tracker, the CarrefourPayCall to repository, the
 * CustomerRepository to navigator and the CheckoutPresenter to eventHandler.
 */
package app.checkout.payment2;

import app.carrefour2.CarrefourPayCall;
import app.customer.CustomerRepository;
import app.engage.ResourceProvider;

public final class HandlerMembersInjector {
    /**
     * The SelnoraPresenter is stored as the listener field.
     */
    public static void injectListener(FidelityCardPresenter fidelityCardPresenter, SelnoraPresenter selnoraPresenter) {
        fidelityCardPresenter.listener = selnoraPresenter;
    }

    public static void injectTracker(FidelityCardPresenter fidelityCardPresenter, ResourceProvider resourceProvider) {
        fidelityCardPresenter.tracker = resourceProvider;
    }

    public static void injectRepository(FidelityCardPresenter fidelityCardPresenter, CarrefourPayCall paymentCall) {
        fidelityCardPresenter.repository = paymentCall;
    }

    public static void injectNavigator(FidelityCardPresenter fidelityCardPresenter, CustomerRepository customerRepository) {
        fidelityCardPresenter.navigator = customerRepository;
    }

    public static void injectEventHandler(FidelityCardPresenter fidelityCardPresenter, CheckoutPresenter checkoutPresenter) {
        fidelityCardPresenter.eventHandler = checkoutPresenter;
    }

    /**
     * Performs no assignment; it only triggers initInteractor on the presenter.
     */
    public static void initializeHandler(FidelityCardPresenter fidelityCardPresenter) {
        fidelityCardPresenter.initInteractor();
    }
}
