package biometriccallback

/**
 * What a fingerprint reading reports to its screen (FingerprintHelper calls it): started, failed,
 * error, recognised. A screen overrides the outcomes it acts on; screens that speak of a requested
 * reading and a reading error (the payment security check) get the start and the failures under
 * those names.
 */
interface FingerprintStateListener {
    fun onAuthenticationStart() = onFingerprintRequested()

    fun onAuthenticationFailed() = onFingerprintError()

    fun onAuthenticationError() = onFingerprintError()

    fun onAuthenticationSucceeded() {}

    fun onFingerprintRequested() {}

    fun onFingerprintError() {}
}
