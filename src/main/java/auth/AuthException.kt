package auth

import app.core.LocationResult2

/**
 * Domain exceptions for authentication operations.
 */
sealed class AuthException(
    private val field: AuthMethod? = null,
    message: String? = null,
    /**
     * Indicates if this exception has already been processed by an error handler.
     */
    var handled: Boolean = false
) : Throwable(message) {


    /**
     * Remote check failure carrying the failed [LocationResult2.Failure] status.
     */
    class StatusAuthException(
        private val status: LocationResult2.Failure
    ) : AuthException()

    /**
     * Carries free-form text as the Throwable message; every other subclass passes no message or
     * field.
     */
    class MessageAuthException(message: String?) : AuthException(message = message)

    // ── Authentication credential failures ──────────────────────────────

    /** Invalid or expired credentials. */
    class InvalidCredentialsException : AuthException()

    /** User not found in the authentication provider. */
    class UserNotFoundException : AuthException()

    /** Account locked or disabled. */
    class AccountLockedException : AuthException()

    /** Too many attempts. */
    class RateLimitedException : AuthException()

    // ── Profile failures ──────────────────────────────────────────────────

    /**
     * User authenticated but has no profile on the backend.
     */
    class MissingProfileException : AuthException()

    // ── Session/token failures ──────────────────────────────────────────────

    /** Session has expired or was invalidated. */
    class SessionExpiredException : AuthException()

    /** Token refresh attempt failed. */
    class TokenRefreshException : AuthException()

    /** Authentication method not supported by this provider. */
    class UnsupportedAuthException : AuthException()

    /** Backend requires 2FA for login. */
    class TwoFactorRequiredException : AuthException()

    // ── Operation failures ──────────────────────────────────────────────────

    /** User explicitly cancelled the operation. */
    class CancelledAuthException : AuthException()

    /** Operation timed out. */
    class TimeoutAuthException : AuthException()

    /** Network connectivity issue. */
    class NetworkAuthException : AuthException()

    /** Server-side failure. */
    class ServerAuthException : AuthException()
}
