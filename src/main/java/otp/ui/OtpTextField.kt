/*
 * Reads a one-time code from an incoming SMS through the Play services user-consent flow and hands
 * it to a callback. OtpAutofill registers a receiver for the SMS-retrieved broadcast and starts
 * the consent request. The receiver launches the consent intent taken from the broadcast. The
 * launcher's result carries the message text, which extractOtp reduces to a six-character code.
 * The registration is keyed on context and sessionKey, so a new sessionKey unregisters the
 * receiver, registers it again and restarts the request.
 */
package otp.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

@Composable
fun OtpAutofill(
    enabled: Boolean,
    sessionKey: String,
    onOtpReceived: (String) -> Unit,
) {
    // Returning before the effect means that switching enabled off disposes the effect, which
    // unregisters the receiver.
    if (!enabled) return

    val context = LocalContext.current
    // The launcher callback sees the latest lambda without the launcher being recreated on
    // recomposition.
    val currentOnOtpReceived by rememberUpdatedState(onOtpReceived)
    val consentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@rememberLauncherForActivityResult
            }

            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // A missing extra gives null here, which extractOtp accepts and turns into null.
            val otp = message.extractOtp()
            if (otp != null) {
                currentOnOtpReceived(otp)
            }
        }

    DisposableEffect(context, sessionKey) {
        val receiver = SmsConsentReceiver(consentLauncher)
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )
        context.startSmsRetriever()

        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}

private class SmsConsentReceiver(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

        // API 33 and up uses the typed lookup. Older versions cast instead, and an extra that is
        // not an Intent becomes null and is ignored.
        val consentIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
            }

        if (consentIntent != null) {
            launcher.launch(consentIntent)
        }
    }
}

private fun Context.startSmsRetriever() {
    // Se invoca por reflexión; cualquier fallo se ignora.
    runCatching {
        val client = SmsRetriever::class.java.getMethod("getClient", Context::class.java).invoke(null, this)
        // A null sender argument asks for consent on a message from any sender.
        client.javaClass.getMethod("startSmsUserConsent", String::class.java).invoke(client, null)
    }
}

fun String?.extractOtp(): String? {
    // Null, empty or whitespace-only text yields no code.
    if (this == null || isBlank()) return null

    // A line holding only six letters or digits wins first. For example, "Your code:\nA1b2C3"
    // returns A1b2C3.
    otpLineRegex.find(this)?.groupValues?.getOrNull(1)?.let { return it }

    // Otherwise the first standalone six-character word containing a digit or an uppercase letter
    // is taken. So "use 482913 now" gives 482913, while an all-lowercase word like "please" is
    // skipped.
    return otpWordRegex
        .findAll(this)
        .map { it.groupValues[1] }
        .firstOrNull { candidate ->
            candidate.any(Char::isDigit) || candidate.any(Char::isUpperCase)
        }
}

/**
 * (?m) lets ^ and $ match at each line break, so a code alone on any line qualifies, with
 * surrounding spaces allowed.
 */
private val otpLineRegex = Regex("(?m)^\\s*([A-Za-z0-9]{6})\\s*$")
private val otpWordRegex = Regex("\\b([A-Za-z0-9]{6})\\b")
