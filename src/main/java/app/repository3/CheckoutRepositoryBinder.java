/*
 * Assigns CheckoutRepository's dependencies after construction: setFirstHandler stores the
 * CheckoutService in checkoutCall, setSecondHandler stores the CustomerRepository, and neither
 * checks its argument.
 */
package app.repository3;

import app.callbacks2.CheckoutService;
import app.customer.CustomerRepository;

public final class CheckoutRepositoryBinder {
    public static void setFirstHandler(CheckoutRepository repository, CheckoutService checkoutCall) {
        repository.checkoutCall = checkoutCall;
    }

    public static void setSecondHandler(CheckoutRepository repository, CustomerRepository customerRepository) {
        repository.customerRepository = customerRepository;
    }
}
