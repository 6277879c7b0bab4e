/*
 * Finishes wiring a CreditCardRepository: four setters assign the name-edit, removal and
 * favourite-card calls plus the account manager straight into its fields, and reset() invokes
 * refreshAccount(). The setter names do not track the fields they fill, so match each by its
 * parameter type.
 */
package app.repository3;

import app.account.CreditCardRemovalApi;
import app.account.SetFavouriteCardRequest;
import enrollment.CreditCardNameUpdater;

public final class CreditCardRepositoryBinder {
    public static void setFirstGroup(CreditCardRepository repository, CreditCardNameUpdater editCardNameCall) {
        repository.mEditCreditCardNameCall = editCardNameCall;
    }

    public static void setOwner(CreditCardRepository repository, MyAccountManager accountManager) {
        repository.mMyAccountManager = accountManager;
    }

    public static void setSecondGroup(CreditCardRepository repository, CreditCardRemovalApi removeCardCall) {
        repository.mRemoveCreditCardCall = removeCardCall;
    }

    /**
     * Performs no assignment; it only calls refreshAccount() on the repository, making it the one
     * member here that does more than store a reference.
     */
    public static void reset(CreditCardRepository repository) {
        repository.refreshAccount();
    }

    public static void setTimer(CreditCardRepository repository, SetFavouriteCardRequest setFavouriteCardCall) {
        repository.setFavouriteCardCall = setFavouriteCardCall;
    }
}
