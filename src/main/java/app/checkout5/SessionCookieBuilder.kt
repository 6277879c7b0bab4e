/*
 * Builds a cookie header that pairs a client id with a session token; the session cookie's name
 * depends on whether the build flavor starts with "pro".
 */
package app.checkout5

import app.rewards2.AccountRepository
import com.vellarix.crfmobile.BuildConfig

class SessionCookieBuilder(
    private val sessionRepository: AccountRepository
) {
    companion object {
        /**
         * Chosen once, when the companion is first used, and kept for the life of the process.
         */
        private val sessionCookieName =
            if (BuildConfig.FLAVOR.startsWith("pro")) "C4SSO_session" else "C4SSO_session_cua"

        fun buildCookieHeader(clientId: String, sessionToken: String) =
            "session_id=$clientId;$sessionCookieName=$sessionToken"
    }

    /**
     * An empty token fails before any repository call; otherwise clientId "abc" and token "t" give
     * "session_id=abc;C4SSO_session=t" on "pro" flavors.
     */
    fun buildSessionCookie(session: String): Result<String> = runCatching {
        if (session.isEmpty()) {
            error("Session token is empty")
        }
        // Without a stored registration, the device id is used as client id and passed on
        val clientId = sessionRepository.getRegistration().getOrElse {
            // If no device id is available, the client id becomes an empty string, and
            // fetchUserSettings is still called with it.
            sessionRepository.getDeviceId().getOrNull().orEmpty()
                .also { deviceId -> sessionRepository.fetchUserSettings(deviceId = deviceId) }
        }
        buildCookieHeader(clientId = clientId, sessionToken = session)
    }
}
