/*
 * Supplies MenuCategoriesRepository with three collaborators through field writes: the
 * ConfigAppRepository from this package, the customer repository from app.customer, and an
 * ApiGeeRequester stored as menuCategoriesCall. The setters neither check nor order these
 * assignments.
 */
package app.repository3;

import app.network3.ApiGeeRequester;
import app.customer.CustomerRepository;

public final class MenuCategoriesRepositoryBinder {
    public static void setFirstSource(MenuCategoriesRepository repository, ConfigAppRepository configAppRepository) {
        repository.configAppRepository = configAppRepository;
    }

    public static void setSecondSource(MenuCategoriesRepository repository, CustomerRepository customerRepository) {
        repository.customerRepository = customerRepository;
    }

    public static void setThirdSource(MenuCategoriesRepository repository, ApiGeeRequester menuCategoriesCall) {
        repository.menuCategoriesCall = menuCategoriesCall;
    }
}
