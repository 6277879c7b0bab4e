/*
 * Completes a ClubCardRepository after construction by assigning its account manager and two
 * card-operation calls directly to fields, and by triggering its subscribe() step through run().
 * Each method touches one field or one call, and nothing here enforces an order among them.
 */
package app.repository3;

import app.account.InvitedCardRemovalApi;
import app.account.SetFavouriteCardRequest;

public final class ClubCardRepositoryBinder {
    public static void setOwner(ClubCardRepository repository, MyAccountManager myAccountManager) {
        repository.mMyAccountManager = myAccountManager;
    }

    public static void run(ClubCardRepository repository) {
        repository.subscribe();
    }

    public static void setClock(ClubCardRepository repository, InvitedCardRemovalApi removeInvitedClubCardCall) {
        repository.removeInvitedClubCardCall = removeInvitedClubCardCall;
    }

    public static void setTimer(ClubCardRepository repository, SetFavouriteCardRequest setFavouriteCardCall) {
        repository.setFavouriteCardCall = setFavouriteCardCall;
    }
}
