/*
 * Puts the given CustomerRepository into an EnrollmentCardPresenter's mCustomerRepository field,
 * replacing any earlier value.
 */
package app.enrollment;

import app.customer.CustomerRepository;

public final class ProviderSetter {
    public static void setProvider(EnrollmentCardPresenter instance, CustomerRepository customerRepository) {
        instance.mCustomerRepository = customerRepository;
    }
}
