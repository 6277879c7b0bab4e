/*
 * Runs fingerprint authentication through FingerprintManagerCompat with a cipher backed by
 * AndroidKeyStore, and reports outcomes to an optional FingerprintStateListener. authenticate
 * checks availability, which is also the only place fingerprintManager is assigned, then calls
 * startListening and shows the prompt dialog. startListening generates an AES key, initialises an
 * AES/CBC/PKCS7 cipher with it and passes a CryptoObject to a FingerprintAuthenticator whose
 * callbacks go to the listener. The authenticator and cryptoObject stay in fields, so
 * resumeListening can restart a cancelled session and cancelAuthentication can stop one.
 */
package com.vellarix.crfmobile.utils.biometric.helpers

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricCallback
import biometriccallback.FingerprintStateListener
import com.vellarix.crfmobile.R
import app.login.BiometricPromptDialog
import fingerprint.FingerprintAuthenticator
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

class FingerprintHelper(private val mActivity: FragmentActivity) {

    /**
     * The primary constructor leaves listener null, so every outcome reported through listener?.
     * is dropped.
     */
    constructor(mActivity: FragmentActivity, listener: FingerprintStateListener) : this(mActivity) {
        this.listener = listener
    }

    /**
     * Assigned only in isFingerprintAvailable. isEnrolledAndPermitted and isHardwareAvailable read
     * it without the isInitialized check, so calling them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fingerprintManager: FingerprintManagerCompat
    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null
    private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null
    private var authenticator: FingerprintAuthenticator? = null
    /**
     * createKey stores the key under this alias and initCipher reads it back, so every createKey
     * call generates a key under the same name.
     */
    private val keyName = "fingerprint_key"
    private var dialog: BiometricPromptDialog? = null
    private var cipher: Cipher? = null
    private var listener: FingerprintStateListener? = null

    fun isFingerprintAvailable(): Boolean {
        fingerprintManager = FingerprintManagerCompat.from(mActivity)
        return ::fingerprintManager.isInitialized && fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    fun authenticate(subtitle: String?) {
        // When no sensor or no enrolled fingerprint is found, nothing starts and no listener
        // callback fires.
        if (isFingerprintAvailable()) {
            startListening(mActivity)
            // The dialog is shown after startListening returns, whatever that call reported to the
            // listener.
            showFingerprintDialog(dialogListener, mActivity, subtitle)
        }
    }

    private fun showFingerprintDialog(callback: BiometricCallback?, activity: Activity, subtitle: String?) {
        val fingerprintMessage = activity.resources.getString(R.string.fingerprint_prompt_message)
        val message = if (subtitle != null) "$subtitle, $fingerprintMessage" else fingerprintMessage
        dialog = BiometricPromptDialog(activity, callback)
        dialog!!.showSubtitle(message)
        dialog!!.show()
    }

    private val dialogListener: BiometricCallback? = null

    fun startListening(activity: FragmentActivity) {
        // Any failed precondition (manager unset, USE_FINGERPRINT not granted, no sensor, no
        // enrolled prints) reports onAuthenticationFailed without onAuthenticationStart ever being
        // sent.
        if (!::fingerprintManager.isInitialized ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED ||
            !fingerprintManager.isHardwareDetected ||
            !fingerprintManager.hasEnrolledFingerprints()
        ) {
            listener?.onAuthenticationFailed()
            return
        }

        listener?.onAuthenticationStart()
        // A key-generation failure is only logged. initCipher still runs and either finds a key
        // under the alias or fails, and that failure ends in the catch below.
        try {
            createKey()
        } catch (fe: FingerprintException) {
            Logger.getLogger("global").log(Level.WARNING, fe.message)
        }

        try {
            // A false result means the key was permanently invalidated. No authenticator is then
            // started, and the listener hears nothing after onAuthenticationStart.
            if (initCipher()) {
                // initCipher returns true only after it has assigned and initialised cipher.
                cryptoObject = FingerprintManagerCompat.CryptoObject(cipher!!)
                authenticator = FingerprintAuthenticator(activity.applicationContext)
                authenticator!!.startAuthentication(fingerprintManager, cryptoObject)
                authenticator!!.setAuthListener(object : FingerprintAuthenticator.AuthListener {
                    override fun onError(errorCode: Int) {
                        // Only error codes 0 (error) and 1 (failed) reach the listener; other
                        // codes are ignored. A helper built without a listener ignores
                        // callbacks.
                        when (errorCode) {
                            0 -> listener?.onAuthenticationError()
                            1 -> listener?.onAuthenticationFailed()
                        }
                    }

                    override fun onSuccess() {
                        listener?.onAuthenticationSucceeded()
                    }
                })
            }
        } catch (e: Exception) {
            listener?.onAuthenticationFailed()
        }
    }

    /**
     * True when no authenticator has been created yet or the existing one has been cancelled.
     */
    fun isAuthenticatorReady(): Boolean {
        return authenticator == null || authenticator!!.isCancelled()
    }

    /**
     * Restarts with the stored cryptoObject instead of a new key and cipher, and does nothing
     * unless an earlier session exists and is cancelled.
     */
    fun resumeListening() {
        if (authenticator != null && authenticator!!.isCancelled()) {
            authenticator!!.startAuthentication(fingerprintManager, cryptoObject)
        }
    }

    /**
     * Only drops the reference; the shown dialog is not dismissed here.
     */
    fun clearDialog() {
        dialog = null
    }

    fun cancelAuthentication() {
        if (authenticator != null) authenticator!!.cancel()
    }

    /**
     * Checks the permission and enrolment but not whether a sensor is present.
     */
    fun isEnrolledAndPermitted(): Boolean {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED &&
                fingerprintManager.hasEnrolledFingerprints()
    }

    /**
     * Checks the permission and the sensor but not whether any fingerprint is enrolled.
     */
    fun isHardwareAvailable(): Boolean {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED &&
                fingerprintManager.isHardwareDetected()
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // load(null) must run on the AndroidKeyStore before entries can be created or read.
            keyStore!!.load(null)
            keyGenerator!!.init(
                KeyGenParameterSpec.Builder(
                    keyName,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build()
            )
            keyGenerator!!.generateKey()
        } catch (e: Exception) {
            Logger.getLogger("global").log(Level.WARNING, e.message)
            // Every failure, from the KeyStore lookup to key generation, reaches the caller as a
            // FingerprintException.
            throw FingerprintException(e)
        }
    }

    class FingerprintException(e: Exception?) : Exception(e)

    @TargetApi(Build.VERSION_CODES.M)
    private fun initCipher(): Boolean {
        try {
            // A missing algorithm or padding is turned into a RuntimeException, which
            // startListening's catch reports as a failed attempt.
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }

        try {
            keyStore!!.load(null)
            // getKey returns null when the alias is absent, and the cast to a non-null SecretKey
            // then throws. That exception is not in the catch list below, so it propagates to
            // startListening.
            val key = keyStore!!.getKey(keyName, null) as SecretKey
            cipher!!.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            return false
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        }
    }
}
