/*
 * Assigns GamificationRepository's token repository to getGamificationTokenCall and its
 * MyAccountManager to mMyAccountManager; the two setters are independent field writes with no
 * checks.
 */
package app.repository3;

import app.gamification.GamificationTokenRepository;

public final class GamificationRepositoryBinder {
    public static void setFirstFeed(GamificationRepository repository, GamificationTokenRepository gamificationTokenCall) {
        repository.getGamificationTokenCall = gamificationTokenCall;
    }

    public static void setSecondFeed(GamificationRepository repository, MyAccountManager myAccountManager) {
        repository.mMyAccountManager = myAccountManager;
    }
}
