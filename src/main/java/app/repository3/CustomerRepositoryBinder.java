/*
 * Injects the many service calls of app.customer.CustomerRepository by writing its fields
 * directly, one field per setter, and exposes run() to call attachListener(). Because the
 * repository lives in another package, every field these setters write must be public. The
 * numbered setter names carry no meaning of their own: setSecondEvent through setFourthEvent fill
 * the address, cities and token calls, and setSixthEvent through setEleventhEvent fill the remove
 * and update calls. No setter checks its argument or its order relative to run().
 */
package app.repository3;

import addresslookup.AddressService;
import app.customer.CustomerRepository;
import addresslookup.CityService;
import addresslookup.TokenService;
import app.account.AccountUpdater;
import app.account.AddressRemover;
import app.account.AddressUpdater;
import app.account.BillingUpdater;
import app.account.CheckPassRequest;
import app.account.EmptyMarker;
import app.account.PreferencesMarker;
import app.account.RemoveBillingDataRequest;

public final class CustomerRepositoryBinder {
    public static void setFirstEvent(CustomerRepository repository, CheckPassRequest checkPassCall) {
        repository.checkPassCall = checkPassCall;
    }

    public static void setSecondEvent(CustomerRepository repository, AddressService addressCall) {
        repository.deydeAddressCall = addressCall;
    }

    public static void setThirdEvent(CustomerRepository repository, CityService citiesCall) {
        repository.deydeCitiesCall = citiesCall;
    }

    public static void setFourthEvent(CustomerRepository repository, TokenService tokenCall) {
        repository.deydeTokenCall = tokenCall;
    }

    /**
     * The account manager goes into mMyAccountManager, the same field name that several other
     * binders in this package fill through their own setOwner methods.
     */
    public static void setOwner(CustomerRepository repository, MyAccountManager accountManager) {
        repository.mMyAccountManager = accountManager;
    }

    public static void setFifthEvent(CustomerRepository repository, EmptyMarker clientCall) {
        repository.clientCall = clientCall;
    }

    public static void setSixthEvent(CustomerRepository repository, AddressRemover removeAddressCall) {
        repository.mRemoveMyAccountAddressCall = removeAddressCall;
    }

    public static void setSeventhEvent(CustomerRepository repository, RemoveBillingDataRequest removeBillingCall) {
        repository.mRemoveMyAccountBillingCall = removeBillingCall;
    }

    public static void setEighthEvent(CustomerRepository repository, AddressUpdater updateAddressCall) {
        repository.mUpdateMyAccountAddressCall = updateAddressCall;
    }

    public static void setNinthEvent(CustomerRepository repository, BillingUpdater updateBillingCall) {
        repository.mUpdateMyAccountBillingCall = updateBillingCall;
    }

    public static void setTenthEvent(CustomerRepository repository, PreferencesMarker updateCustomerCall) {
        repository.updateCustomerCall = updateCustomerCall;
    }

    public static void setEleventhEvent(CustomerRepository repository, AccountUpdater updatePersonalDataCall) {
        repository.mUpdatePersonalDataCall = updatePersonalDataCall;
    }

    /**
     * Unlike the other members, this assigns nothing and only invokes attachListener() on the
     * repository.
     */
    public static void run(CustomerRepository repository) {
        repository.attachListener();
    }
}
