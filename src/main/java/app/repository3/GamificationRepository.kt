/*
 * Requests a gamification token from getGamificationTokenCall for the session that
 * mMyAccountManager holds, either plainly or with the isGaming mode flag. Both lateinit fields
 * must be set before either method runs.
 */
package app.repository3

class GamificationRepository {
    lateinit var getGamificationTokenCall: app.gamification.GamificationTokenRepository
    lateinit var mMyAccountManager: MyAccountManager

    fun updateGamificationToken(isGaming: Boolean, callback: app.gamification.GamificationTokenCallback.GamificationTokenListener) {
        val sessionToken = mMyAccountManager.getSessionToken()
        // When the session token is null, no request is made and the listener is never called.
        if (sessionToken != null) {
            getGamificationTokenCall.requestGamificationTokenWithMode(sessionToken, isGaming, app.gamification.GamificationTokenCallback(callback))
        }
    }

    fun getGamificationToken(callback: app.gamification.GamificationTokenCallback.GamificationTokenListener) {
        val sessionToken = mMyAccountManager.getSessionToken()
        if (sessionToken != null) {
            getGamificationTokenCall.requestGamificationToken(sessionToken, app.gamification.GamificationTokenCallback(callback))
        }
    }
}
