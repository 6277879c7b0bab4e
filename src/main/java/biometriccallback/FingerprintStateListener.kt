package biometriccallback

/**
 * What a fingerprint reading reports to its screen (FingerprintHelper calls it): started, failed,
 * error, recognised. A screen overrides the outcomes it acts on.
 */
interface FingerprintStateListener {
    fun onAuthenticationStart() {}

    fun onAuthenticationFailed() {}

    fun onAuthenticationError() {}

    fun onAuthenticationSucceeded() {}
}
