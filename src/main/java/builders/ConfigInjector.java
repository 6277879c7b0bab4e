/*
 * Static helpers that assign repositories, an account manager and a sales request to the matching
 * HomePresenter fields. finishSetup differs from the rest because it calls a method on the
 * presenter instead of setting a field.
 */
package builders;

import app.account.SetSalesRequest;
import app.customer.CustomerRepository;
import app.repository3.ImagineryRepository;
import app.repository3.MyAccountManager;
import app.repository3.PreferencesRepository;

public final class ConfigInjector {
    public static void injectCustomerRepository(HomePresenter view, CustomerRepository var) {
        view.mCustomerRepository = var;
    }
    public static void injectImagineryRepository(HomePresenter view, ImagineryRepository var) {
        view.mImagineryRepository = var;
    }
    public static void injectMyAccountManager(HomePresenter view, MyAccountManager var) {
        view.mMyAccountManager = var;
    }
    /**
     * This helper assigns nothing and only calls clearData. Calling it before or after the
     * injections therefore decides which fields are already set when clearData runs.
     */
    public static void finishSetup(HomePresenter view) {
        view.clearData();
    }
    public static void injectDataRepository(HomePresenter view, PreferencesRepository var) {
        view.dataRepository = var;
    }
    public static void injectSalesCall(HomePresenter view, SetSalesRequest var) {
        view.salesCall = var;
    }
}
