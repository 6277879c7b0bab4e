package biometriccallback

/** Told how a fingerprint attempt of FingerprintHelper goes: started, succeeded, failed or errored. */
interface FingerprintStateListener {
    fun onAuthenticationStart()

    fun onAuthenticationSucceeded()

    fun onAuthenticationFailed()

    fun onAuthenticationError()
}
