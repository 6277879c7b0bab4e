package app.repository3;

import ux.d;

/**
 * Returns a new CustomerRepository, which other binders then share, so create it once.
 */
public final class CustomerRepositoryFactory implements d {
    public static CustomerRepository create() {
        return new CustomerRepository();
    }
}
