/*
 * Assigns the given CustomerRepository to an Enrollment3dsPresenter's customerRepository field,
 * replacing any earlier value.
 */
package app.enrollment;

import app.customer.CustomerRepository;

public final class StateSetter {
    public static void setState(Enrollment3dsPresenter instance, CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
