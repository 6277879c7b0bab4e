/*
 * Keeps the login email and password in PreferenceStore and derives biometric-login state from two
 * flags, userFingerprint and userNoFingerprint. Credentials move in two stages. A pending pair is
 * kept under the pending_biometric_* keys with the password Blowfish-encrypted, and an active pair
 * is kept under user_mail and userPass. Activation copies the pending pair into the active slots
 * and then clears the pending keys. Getters turn read or decryption errors into "", so a blank
 * string means "absent" everywhere. Device support is a BIOMETRIC_STRONG query on
 * BiometricManager, which logs any exception and returns false.
 */
package app.biometric2

import android.content.Context
import androidx.biometric.BiometricManager
import app.prefs2.PreferenceStore
import logging.Logger2 as Logger
import security.BlowfishCrypto

/**
 * Manages the stored biometric login credentials and checks whether biometric
 * authentication is available on the device.
 */
class BiometricCredentialManager(
    private val context: Context
) {

    private companion object {
        private const val LOG_TAG = "NewLoginBiometricMgr"
    }

    private val pendingBiometricEmail: String
        get() = PreferenceStore.getTypedValue("pending_biometric_email", "") as? String ?: ""

    /**
     * runCatching covers both the read and the decrypt, so a corrupted stored value reads as ""
     * instead of throwing; a blank stored value skips decryption entirely.
     */
    private val pendingBiometricPassword: String
        get() = runCatching {
            val stored = PreferenceStore.getTypedValue("pending_biometric_pass", "") as? String ?: ""
            if (stored.isBlank()) "" else BlowfishCrypto.decrypt(stored)
        }.getOrDefault("")

    private val encryptedUserPassword: String
        get() = PreferenceStore.userPass ?: ""

    fun clearPendingCredentials() {
        PreferenceStore.putEncrypted("pending_biometric_email", "")
        PreferenceStore.putEncrypted("pending_biometric_pass", "")
    }

    /**
     * Copies the pending pair into the active slots, which does nothing if either value is blank
     * (see saveUserCredentials), then sets userFingerprint false and userNoFingerprint true and
     * wipes the pending keys.
     */
    fun enableBiometricLogin() {
        persistPendingCredentials()
        PreferenceStore.userFingerprint = false
        PreferenceStore.userNoFingerprint = true
        clearPendingCredentials()
    }

    /**
     * With clearPassword false, the encrypted password stays stored and only the flag changes.
     */
    fun disableBiometricLogin(clearPassword: Boolean) {
        PreferenceStore.userFingerprint = false
        if (clearPassword) {
            PreferenceStore.userPass = ""
        }
    }

    fun activateBiometric(email: String, password: String) {
        saveUserCredentials(email, password)
        PreferenceStore.userFingerprint = true
        PreferenceStore.userNoFingerprint = false
        clearPendingCredentials()
    }

    /**
     * Returns false without changing any state when either pending value is blank, and that
     * includes a pending password that failed to decrypt.
     */
    fun activatePendingCredentials(): Boolean {
        val email = pendingBiometricEmail
        val password = pendingBiometricPassword
        if (email.isBlank() || password.isBlank()) return false
        activateBiometric(email, password)
        return true
    }

    fun hasPendingCredentials(): Boolean {
        return pendingBiometricEmail.isNotBlank() && pendingBiometricPassword.isNotBlank()
    }

    fun isBiometricAvailable(): Boolean {
        return runCatching {
            BiometricManager.from(context)
                .canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                ) == BiometricManager.BIOMETRIC_SUCCESS
        }.onFailure { error ->
            Logger.logError(LOG_TAG, "Unable to query biometric availability", error)
        }.getOrDefault(false)
    }

    /**
     * All four conditions must hold; because && short-circuits, the BiometricManager query runs
     * only when the stored state already qualifies.
     */
    fun canLoginWithBiometric(): Boolean {
        return PreferenceStore.userFingerprint &&
            userEmail.isNotBlank() &&
            encryptedUserPassword.isNotBlank() &&
            isBiometricAvailable()
    }

    /**
     * Setup is offered only while neither flag is set, i.e. the user has neither enabled nor
     * declined biometrics.
     */
    fun shouldOfferBiometricSetup(): Boolean {
        return !PreferenceStore.userFingerprint &&
            !PreferenceStore.userNoFingerprint &&
            isBiometricAvailable()
    }

    /**
     * A blank email or password is silently ignored; the email is trimmed but the password is
     * encrypted exactly as given.
     */
    fun saveUserCredentials(email: String, password: String) {
        if (email.isBlank() || password.isBlank()) return
        PreferenceStore.putEncrypted("user_mail", email.trim())
        PreferenceStore.userPass = BlowfishCrypto.encrypt(password)
    }

    fun savePendingCredentials(email: String, password: String) {
        if (email.isBlank() || password.isBlank()) return
        PreferenceStore.putEncrypted("pending_biometric_email", email.trim())
        PreferenceStore.putEncrypted("pending_biometric_pass", BlowfishCrypto.encrypt(password))
    }

    fun updateUserEmail(email: String) {
        val normalizedEmail = email.trim()
        if (normalizedEmail.isBlank() || userEmail.equals(normalizedEmail, ignoreCase = true)) {
            return
        }
        PreferenceStore.putEncrypted("user_mail", normalizedEmail)
        PreferenceStore.userFingerprint = false
        PreferenceStore.userNoFingerprint = false
        PreferenceStore.userPass = ""
    }

    /**
     * If the pending email is blank, the fallback is used; e.g. fallback "b@x" only updates the
     * email and saves nothing. updateUserEmail may clear userPass, so it must run before
     * saveUserCredentials rewrites it. The pending keys are not cleared here.
     */
    fun migratePendingCredentials(fallbackEmail: String) {
        val pendingEmail = pendingBiometricEmail
        val pendingPassword = pendingBiometricPassword
        val effectiveEmail = pendingEmail.ifBlank { fallbackEmail }
        updateUserEmail(effectiveEmail)
        if (pendingEmail.isNotBlank() && pendingPassword.isNotBlank()) {
            saveUserCredentials(pendingEmail, pendingPassword)
        }
    }

    val userEmail: String get() {
        return PreferenceStore.getTypedValue("user_mail", "") as? String ?: ""
    }

    /**
     * Any decryption exception yields "".
     */
    val userPassword: String get() {
        return runCatching {
            BlowfishCrypto.decrypt(encryptedUserPassword)
        }.getOrDefault("")
    }

    /**
     * Falls back to userEmail when client, customer or name is null, or when the name is blank.
     */
    val displayName: String get() {
        return PreferenceStore.client?.customer?.name?.takeIf { it.isNotBlank() } ?: userEmail
    }

    private fun persistPendingCredentials() {
        saveUserCredentials(pendingBiometricEmail, pendingBiometricPassword)
    }
}
