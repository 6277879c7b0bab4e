/*
 * Builds the biometric actions for the UI. String resources are read during composition and passed
 * into remembered lambdas. The login action shows the prompt and calls its callback only on
 * success. The activation action checks whether strong biometrics can be used and either proceeds
 * or reports a localized error message.
 */
package biometric

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import app.biometric.AuthResult
import app.biometric.BiometricPromptUtils
import com.vellarix.crfmobile.R

/**
 * A composable that provides a stable instance of [BiometricActions] containing
 * the logic for launching the biometric prompt and checking device state.
 */
@Composable
fun rememberBiometricActions(activity: FragmentActivity): BiometricActions {
    // Get all string resources from the UI layer and pass them down as parameters
    val promptTitle = stringResource(R.string.fingerprint_prompt_title)
    val promptSubtitle = stringResource(R.string.biometric_login_subtitle)
    val promptNegativeButton = stringResource(R.string.fingerprint_prompt_button)
    val errorNoScreenLock = stringResource(R.string.biometric_error_no_screen_lock)
    val errorNoneEnrolled = stringResource(R.string.biometric_error_none_enrolled)
    val errorHardwareUnavailable = stringResource(R.string.biometric_error_unavailable)

    // Keying on the activity and every string means the same instance is reused across
    // recompositions. A new one is built when the activity or any text changes, such as after a
    // locale change, so the lambdas never hold stale strings.
    return remember(
        activity, promptTitle, promptSubtitle, promptNegativeButton,
        errorNoScreenLock, errorNoneEnrolled, errorHardwareUnavailable
    ) {
        BiometricActions(
            launchLoginPrompt = { onSuccess ->
                BiometricPromptUtils.authenticate2(
                    activity, promptTitle, promptSubtitle, "", promptNegativeButton
                ) { authResult ->
                    if (authResult == AuthResult.SUCCEEDED) {
                        // Any other AuthResult, such as a failure or cancellation, ends without a
                        // callback.
                        onSuccess()
                    }
                }
            },
            launchActivationFlow = { onReadyToActivate, onError ->
                val canAuthenticate = getBiometricAvailabilityCode(activity)
                val isDeviceSecure = (activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isDeviceSecure ?: false

                when (canAuthenticate) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        onReadyToActivate()
                    }
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        // With nothing enrolled, the message depends on the lock screen. When the
                        // KeyguardManager cannot be obtained, isDeviceSecure falls back to false,
                        // so the no-screen-lock message is chosen.
                        val errorMessage = if (isDeviceSecure) errorNoneEnrolled else errorNoScreenLock
                        onError(errorMessage)
                    }
                    else -> {
                        // Every other availability code, for example no hardware or hardware
                        // unavailable, gets this one message.
                        onError(errorHardwareUnavailable)
                    }
                }
            }
        )
    }
}

/**
 * Only BIOMETRIC_STRONG authenticators are checked, so a device with only weak biometrics or only
 * a device credential gets a code other than BIOMETRIC_SUCCESS.
 */
private fun getBiometricAvailabilityCode(activity: FragmentActivity): Int {
    return BiometricManager.from(activity).canAuthenticate(
        BiometricManager.Authenticators.BIOMETRIC_STRONG
    )
}
