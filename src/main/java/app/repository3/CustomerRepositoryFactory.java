/*
 * Dagger Factory for app.customer.CustomerRepository; get() forwards to create(), which calls the
 * no-argument constructor to build a new instance.
 */
package app.repository3;

import dagger.internal.Factory;
import app.customer.CustomerRepository;

public final class CustomerRepositoryFactory implements Factory<CustomerRepository> {
    @Override
    public CustomerRepository get() {
        return create();
    }

    public static CustomerRepository create() {
        return new CustomerRepository();
    }
}
