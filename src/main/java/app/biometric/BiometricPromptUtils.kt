/*
 * Shows the system biometric prompt over a FragmentActivity and reports how it ends through a
 * caller's lambda as an AuthResult. authenticate2 builds the prompt info, wraps the lambda in the
 * private callback class and starts authentication with the activity's main executor, so the
 * lambda runs on the main thread. Errors map to FAILED, an unrecognized biometric to REJECTED and
 * success to SUCCEEDED.
 */
package app.biometric

import android.util.Log
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object BiometricPromptUtils {

    private class BiometricAuthCallback constructor(
        private val processSuccess: (AuthResult) -> Unit,
    ) : BiometricPrompt.AuthenticationCallback() {
        /**
         * Cancellation and the negative button arrive here as errors, so the caller sees them as
         * FAILED.
         */
        override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errCode, errString)
            Log.d(
                "BiometricPromptUtils",
                "errCode is $errCode and errString is: $errString"
            )
            processSuccess(AuthResult.FAILED)
        }

        /**
         * The prompt stays open after a rejected attempt, so REJECTED can be sent several times
         * before a final result.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Log.d("BiometricPromptUtils", "User biometric rejected.")
            processSuccess(AuthResult.REJECTED)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            Log.d("BiometricPromptUtils", "Authentication was successful")
            processSuccess(AuthResult.SUCCEEDED)
        }
    }

    private fun buildPromptInfo(
        title: String,
        subtitle: String,
        description: String,
        negativeButton: String
    ): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(description)
        .setConfirmationRequired(false)
        .setNegativeButtonText(negativeButton)
        .build()

    fun authenticate2(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        description: String,
        negativeButton: String,
        processSuccess: (AuthResult) -> Unit,
    ) {
        // The callback runs on this executor, which is the main thread.
        val executor = ContextCompat.getMainExecutor(activity)
        BiometricPrompt(activity, executor, BiometricAuthCallback(processSuccess))
            .apply {
                authenticate(
                    buildPromptInfo(title, subtitle, description, negativeButton)
                )
            }
    }
}
