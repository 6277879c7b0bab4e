/*
 * Wires a RefuelStartPresenter's dependencies through its package-private fields and creates its
 * refuel callback.
 */
package app.refuel;

import app.refuel.start.StartRefuelUseCase;
import app.customer.CustomerRepository;
import app.repository3.LastRefuelRepository;

public final class RefuelStartInjector {

    public static void setUserSession(RefuelStartPresenter refuelStartPresenter, CustomerRepository customerRepository) {
        refuelStartPresenter.userSession = customerRepository;
    }

    public static void setRefuelFlow(RefuelStartPresenter refuelStartPresenter, LastRefuelRepository lastRefuelRepository) {
        refuelStartPresenter.refuelFlow = lastRefuelRepository;
    }

    public static void setStartRefuelUseCase(RefuelStartPresenter refuelStartPresenter, StartRefuelUseCase startRefuelUseCase) {
        refuelStartPresenter.startRefuelUseCase = startRefuelUseCase;
    }

    /**
     * Must run before startRefuel, which hands refuelCallback to the use case.
     */
    public static void initCallback(RefuelStartPresenter refuelStartPresenter) {
        refuelStartPresenter.createCallback();
    }

}
