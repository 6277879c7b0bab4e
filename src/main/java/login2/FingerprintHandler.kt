/*
 * Checks whether biometrics can be used and shows a system biometric prompt for login. The
 * companion keeps one handler per Activity, plus a BiometricManager built from it. So create()
 * must run before refreshAvailability, checkBiometrics or isAvailable. checkBiometrics sets
 * needsEnrollment and available, and calls the FingerprintConfig hook when biometrics are
 * unusable. showPrompt does not use the handler instance: its results go to a
 * NativeLoginPresenter, while the instance's fingerprint callbacks forward to an AuthCallback.
 */
package login2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.vellarix.crfmobile.R
import java.util.concurrent.Executors
import login.presenter.NativeLoginPresenter

/**
 * Handles fingerprint authentication logic.
 */
class FingerprintHandler(
    private val activity: Activity,
    private val configuration: FingerprintConfig
) : FingerprintManagerCompat.AuthenticationCallback() {

    /**
     * Read by each fingerprint callback; being lateinit, it throws if an event arrives before it
     * is assigned.
     */
    private lateinit var callback: AuthCallback

    /**
     * True only after checkBiometrics found hardware with no biometric enrolled.
     */
    var needsEnrollment: Boolean = false
        private set

    /**
     * Each read queries the manager again and overwrites available as a side effect.
     */
    val isAvailable: Boolean
        get() = refreshAvailability()

    private var available: Boolean = false

    fun refreshAvailability(): Boolean {
        // Zero is the same value as BIOMETRIC_SUCCESS, which checkBiometrics matches below.
        available = fingerprintManager.canAuthenticate(15) == 0
        return available
    }

    @RequiresApi(28)
    fun checkBiometrics() {
        // Without the permission, the method only requests it with request code 100 and returns,
        // leaving needsEnrollment and available as they were.
        val permission = Manifest.permission.USE_BIOMETRIC
        val permissionState = ContextCompat.checkSelfPermission(activity, permission)
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 100)
            return
        }
        val manager = fingerprintManager
        val canAuthentication = manager.canAuthenticate(15)
        when (canAuthentication) {
            // A successful check sets needsEnrollment to false, unlike the none-enrolled case.
            BIOMETRIC_SUCCESS -> {
                needsEnrollment = false
                available = true
            }
            BIOMETRIC_ERROR_NO_HARDWARE -> {
                configuration.onUnavailable()
                needsEnrollment = false
                available = false
            }
            BIOMETRIC_ERROR_NONE_ENROLLED -> {
                configuration.onUnavailable()
                needsEnrollment = true
                available = false
            }
            else -> {
                configuration.onUnavailable()
                needsEnrollment = false
                available = false
            }
        }
        // Reading isAvailable queries the manager once more, so available ends up as that fresh
        // result rather than the value set above.
        isAvailable
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        super.onAuthenticationError(errMsgId, errString)
        callback.onError()
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        callback.onFailed()
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        callback.onSucceeded()
    }

    interface AuthCallback {

        fun onSucceeded()

        fun onFailed()

        fun onError()
    }

    interface FingerprintConfig {

        /**
         * The default does nothing, so implementers override it only when they must react to
         * unavailable biometrics.
         */
        fun onUnavailable() {
        }
    }

    companion object {

        /**
         * The singleton holds the most recent Activity passed to create(). A call with a different
         * activity replaces it; a call with the same activity returns the existing instance.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: FingerprintHandler? = null

        /**
         * Assigned only by create(); being lateinit, any use before the first create() throws.
         */
        private lateinit var fingerprintManager: BiometricManager

        private val promptExecutor = Executors.newSingleThreadExecutor()

        @RequiresApi(28)
        private fun createCallback(
            activity: Activity,
            presenter: NativeLoginPresenter
        ): BiometricPrompt.AuthenticationCallback {
            return PromptAuthCallback(presenter, activity)
        }

        /**
         * Each prompt gets a fresh signal, whose cancel listener shows a toast on the given
         * activity.
         */
        private fun createCancellationSignal(activity: Activity): CancellationSignal {
            val signal = CancellationSignal()
            signal.setOnCancelListener {
                Toast.makeText(
                    activity,
                    "Cancelled via signal",
                    Toast.LENGTH_LONG
                ).show()
            }
            return signal
        }

        @RequiresApi(28)
        fun showPrompt(
            activity: Activity,
            presenter: NativeLoginPresenter,
            name: String?
        ) {
            val scan = activity.getString(R.string.fingerprint_prompt_message)
            // For name "User", the description becomes "User, " followed by the prompt message; a
            // null name leaves the message unchanged.
            val scanText = if (name != null) "$name, $scan" else scan
            val prompt = BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.fingerprint_prompt_title))
                .setDescription(scanText)
                .setNegativeButton(
                    activity.getString(R.string.fingerprint_prompt_button),
                    activity.mainExecutor,
                    // The negative button needs no extra action
                    DialogInterface.OnClickListener { _, _ -> }
                )
                .build()
            // One shared single-thread executor serves every prompt, so callbacks run off the
            // main thread. Only the success callback switches back to the UI thread.
            prompt.authenticate(
                createCancellationSignal(activity),
                promptExecutor,
                createCallback(activity, presenter)
            )
        }

        fun create(activity: Activity, configuration: FingerprintConfig): FingerprintHandler {
            // The check compares identity, so a different Activity object always replaces the
            // instance and manager. When the activity matches, the new configuration is ignored
            // and the old instance is kept.
            if (instance?.activity !== activity) {
                instance = FingerprintHandler(activity, configuration)
                fingerprintManager = BiometricManager.from(activity)
            }
            return instance as FingerprintHandler
        }

        private class PromptAuthCallback(
            private val presenter: NativeLoginPresenter,
            private val activity: Activity
        ) : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence?
            ) {
                // Error 10 is the user cancelling the prompt
                if (errorCode != 10) {
                    presenter.onError()
                }
            }

            override fun onAuthenticationFailed() {
                // Runs on the shared prompt executor thread, so the presenter is called off the UI
                // thread here, as in onAuthenticationError.
                presenter.onFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                this.activity.runOnUiThread(
                    { presenter.onSucceeded() })
            }
        }
    }
}
