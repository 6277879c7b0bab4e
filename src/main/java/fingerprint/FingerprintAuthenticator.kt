package fingerprint

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

@TargetApi(23)
class FingerprintAuthenticator(private val mContext: Context) : FingerprintManagerCompat.AuthenticationCallback() {

    lateinit var cancellationSignal: CancellationSignal
    lateinit var mFingerprintListener: AuthListener

    /**
     * The [CancellationSignal] object is not reusable and should not be reused
     */
    fun cancel() {
        // Before startAuthentication has run there is no signal, so cancelling does nothing.
        if(::cancellationSignal.isInitialized) {
            cancellationSignal.cancel()
        }
    }

    /**
     * Reports false when no authentication has started yet.
     */
    fun isCancelled(): Boolean = if (::cancellationSignal.isInitialized) cancellationSignal.isCanceled else false

    fun setAuthListener(listener: AuthListener) {
        this.mFingerprintListener = listener
    }

    /**
     * Attempts to authenticate the user with a fingerprint
     */
    fun startAuthentication(manager: FingerprintManagerCompat, cryptoObject: FingerprintManagerCompat.CryptoObject?) {
        // A fresh signal is created for each attempt, and this happens before the permission
        // check, so cancel() still works when authentication is skipped.
        cancellationSignal = CancellationSignal()
        // a permission check is required for the fingerprint permission
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission it returns silently, and no listener callback fires.
            return
        }
        // Zero flags and a null handler are passed, so callbacks arrive on the main looper.
        manager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        // Lockout is the only error forwarded; all other error codes are dropped.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            if (::mFingerprintListener.isInitialized) {
                // error code 1: sensor locked out after too many attempts
                mFingerprintListener.onError(1)
            }
        }
    }

    override fun onAuthenticationFailed() {
        // Every callback checks the listener first, because authentication may start before
        // setAuthListener is called.
        if (::mFingerprintListener.isInitialized) {
            // error code 0: fingerprint not recognised
            mFingerprintListener.onError(0)
        }
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        if (::mFingerprintListener.isInitialized) {
            mFingerprintListener.onSuccess()
        }
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        // ignoring as the default implementation does nothing
    }

    interface AuthListener {

        fun onSuccess()
        /**
         * The error code is 0 when the fingerprint is not recognised and 1 when the sensor is
         * locked out.
         */
        fun onError(errorCode: Int)
    }

}
