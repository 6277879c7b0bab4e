/*
 * Shows a resend-code control under a countdown. While the timer runs, a countdown line shows a
 * "sent" or "resent" prefix; after it finishes, the Y string shows instead. A tap when the
 * countdown is not running restarts it, marks the code as resent and calls onResend. A tap while
 * it runs sets a warning flag that hides the button, then calls onShowWarning. The countdown and
 * all three flags share one key, so they reset together.
 */
package app.otp3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.countdown2.CountdownState
import app.countdown2.CountdownText
import app.countdown2.rememberCountdown
import app.theme.AppTheme

import resources.StringRes2

@Composable
fun ResendCodeSection(
    modifier: Modifier = Modifier,
    countdownKey: Any? = null,
    resetSeconds: Int,
    startSeconds: Int = resetSeconds,
    codeSent: String? = null,
    codeResent: String? = null,
    resendCode: String = stringResource(StringRes2.Z),
    onResend: () -> Unit,
    onShowWarning: () -> Unit,
    onExpired: () -> Unit = {},
) {
    // With no countdownKey, resetSeconds is the key, so changing it (say from 30 to 60) rebuilds
    // the countdown and clears every flag.
    val key = countdownKey ?: resetSeconds
    // Once true, it stays true until the countdown's onFinish clears it, because the button that
    // could clear it is hidden.
    val showWarning = remember(key) { mutableStateOf(false) }
    // A zero or negative startSeconds starts in the expired state, so the expired text shows
    // instead of the countdown.
    val expired = remember(key) { mutableStateOf(startSeconds <= 0) }
    // Picks the prefix and stays true for the rest of this key's life.
    val hasResent = remember(key) { mutableStateOf(false) }

    val defaultSent = stringResource(StringRes2.W)
    val defaultResent = stringResource(StringRes2.X)
    // A null caller text falls back to the W or X string.
    val textSent = codeSent ?: defaultSent
    val textResent = codeResent ?: defaultResent

    // Counts down from startSeconds, and onFinish switches the view to the expired text.
    val countdown: CountdownState = rememberCountdown(
        key = key,
        seconds = startSeconds,
        onFinish = {
            showWarning.value = false
            expired.value = true
            onExpired()
        }
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        if (expired.value) {
            Text(
                text = stringResource(StringRes2.Y),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.extendedColors.mutedText,
                style = AppTheme.extendedTypography.body,
            )
        } else {
            CountdownText(
                state = countdown,
                prefixText = if (hasResent.value) textResent else textSent,
                showWarning = showWarning.value,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }

        if (!showWarning.value) {
            TextButton(
                onClick = {
                    if (!countdown.isRunning) {
                        // Restart uses resetSeconds, not startSeconds; they match unless the
                        // caller passes a different first length.
                        countdown.reset(seconds = resetSeconds)
                        countdown.start()

                        showWarning.value = false
                        // Brings the countdown line back in place of the expired text.
                        expired.value = false
                        hasResent.value = true
                        onResend()
                    } else {
                        showWarning.value = true
                        onShowWarning()
                    }
                },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(
                    text = resendCode,
                    color = AppTheme.extendedColors.accent,
                    style = AppTheme.extendedTypography.button,
                )
            }
        }
    }
}
