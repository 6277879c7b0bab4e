/*
 * Completes a GiftCardRepository by storing a GiftCardService and the account manager in its
 * fields, and by calling refreshAccount() through reset().
 */
package app.repository3;

import app.giftcard.GiftCardService;

public final class GiftCardRepositoryBinder {
    public static void setFirstSource(GiftCardRepository repository, GiftCardService giftCardActionCall) {
        repository.giftCardActionCall = giftCardActionCall;
    }

    public static void setOwner(GiftCardRepository repository, MyAccountManager accountManager) {
        repository.mMyAccountManager = accountManager;
    }

    /**
     * Assigns nothing; it only asks the repository to refresh its account.
     */
    public static void reset(GiftCardRepository repository) {
        repository.refreshAccount();
    }
}
