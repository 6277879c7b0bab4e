/*
 * Assigns the given CustomerRepository to an OtpEnrollmentPresenter's mCustomerRepository field,
 * replacing any earlier value.
 */
package app.enrollment;

import app.customer.CustomerRepository;

public final class HandlerSetter {
    public static void setHandler(OtpEnrollmentPresenter instance, CustomerRepository customerRepository) {
        instance.mCustomerRepository = customerRepository;
    }
}
