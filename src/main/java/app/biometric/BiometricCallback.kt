package app.biometric

/**
 * Listener handed to the biometric prompt dialog by the fingerprint helper; the dialog only keeps it.
 */
interface BiometricCallback
