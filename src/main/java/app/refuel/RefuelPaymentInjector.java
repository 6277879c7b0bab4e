/*
 * Wires the repositories and remote config into a RefuelPaymentPresenter's package-private fields,
 * one static setter each, replacing any earlier value.
 */
package app.refuel;

import app.remoteconfig2.RemoteConfig;
import app.repository3.ConfigAppRepository;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.LastRefuelRepository;
import app.repository3.SecurityConfigRepository;

public final class RefuelPaymentInjector {

    /**
     * The navigator serves the security configuration fetches in onCardsLoaded and refreshCards.
     */
    public static void setNavigator(RefuelPaymentPresenter refuelPaymentPresenter, SecurityConfigRepository securityConfigRepository) {
        refuelPaymentPresenter.navigator = securityConfigRepository;
    }

    /**
     * refuelLoader is called first in attachView, so it must be set before the view attaches.
     */
    public static void setRefuelLoader(RefuelPaymentPresenter refuelPaymentPresenter, ConfigAppRepository configAppRepository) {
        refuelPaymentPresenter.refuelLoader = configAppRepository;
    }

    public static void setFeatureToggles(RefuelPaymentPresenter refuelPaymentPresenter,
                                         RemoteConfig remoteConfig) {
        refuelPaymentPresenter.featureToggles = remoteConfig;
    }

    /**
     * cardSelector loads the cards and supplies the default card checked in
     * onSecurityConfigLoaded.
     */
    public static void setCardSelector(RefuelPaymentPresenter refuelPaymentPresenter, CreditCardRepository creditCardRepository) {
        refuelPaymentPresenter.cardSelector = creditCardRepository;
    }

    public static void setUserSession(RefuelPaymentPresenter refuelPaymentPresenter, CustomerRepository customerRepository) {
        refuelPaymentPresenter.userSession = customerRepository;
    }

    /**
     * paymentFlow fetches the last refuel once the security checks pass.
     */
    public static void setPaymentFlow(RefuelPaymentPresenter refuelPaymentPresenter, LastRefuelRepository lastRefuelRepository) {
        refuelPaymentPresenter.paymentFlow = lastRefuelRepository;
    }

}
