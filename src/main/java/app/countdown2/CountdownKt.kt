package app.countdown2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import resources.StringRes2
import java.util.Locale

/**
 * Composable that displays a countdown timer text.
 *
 * @param state The countdown state
 * @param prefixText The text to display before the time
 * @param modifier Modifier for the text
 * @param showWarning Use the warning layout with a highlighted background and warning color
 */
@Composable
fun CountdownText(
    modifier: Modifier = Modifier,
    state: CountdownState,
    prefixText: String,
    showWarning: Boolean = false,
) {
    // Only show when there's time remaining
    if (state.remainingSeconds <= 0) {
        return
    }

    // Determine color: warning color when flagged or when less than 60s remain
    val timeColor = if (shouldShowWarning(state.remainingSeconds, showWarning)) {
        AppTheme.extendedColors.warning
    } else {
        ColorPalette.Success
    }

    // Create container with background color if showWarning is true
    val containerModifier = if (showWarning) {
        // The background follows only the explicit flag, while the time color also turns to
        // warning under 60 seconds.
        modifier.background(ColorPalette.Peach)
    } else {
        modifier
    }

    // Build annotated string with text and time in different colors
    val timeStyle = SpanStyle(color = timeColor)
    // Under 60 the minutes part is dropped: 323 gives "05m:23s", 15 gives "15s".
    val formatted = formatTime(state.remainingSeconds)

    // Calculate minutes and seconds for accessibility
    val minutes = state.remainingSeconds / 60
    val seconds = state.remainingSeconds % 60

    // The spoken description gives minutes and seconds as numbers, independent of the visual
    // format.
    val accessibilityDescription = if (showWarning) {
        // Warning description
        stringResource(StringRes2.warningDescription, minutes, seconds)
    } else {
        // Countdown description with prefix
        stringResource(StringRes2.countdownDescription, prefixText, minutes, seconds)
    }

    val annotatedText = buildAnnotatedString {
        if (showWarning) {
            // Warning format
            append(stringResource(StringRes2.warningPrefix))
            append(" ")

            withStyle(timeStyle) {
                append(formatted)
            }

            append(" ")
            append(stringResource(StringRes2.warningSuffix))
        } else {
            // Prefix followed by the time
            append(prefixText.trimEnd())
            append(" ")

            withStyle(timeStyle) {
                append(formatted)
            }
        }
    }

    val typography = AppTheme.extendedTypography
    Box(
        modifier = containerModifier.padding(
            horizontal = AppTheme.spacing.regular,
            vertical = AppTheme.spacing.regular,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = annotatedText,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = accessibilityDescription
                // Polite lets accessibility services announce changes without interrupting other
                // speech.
                liveRegion = LiveRegionMode.Polite
            },
            color = typography.body.color,
            textAlign = TextAlign.Center,
            style = typography.body,
        )
    }
}

/**
 * Remember a countdown state with automatic ticking.
 * The countdown starts automatically when this composable is first displayed, unless autoStart is false.
 *
 * @param key Unique key for this countdown instance. Countdown resets when key changes.
 * @param seconds Total seconds for the countdown
 * @param autoStart Automatically start the countdown (default: true)
 * @param onFinish Callback when countdown finishes
 * @param onTick Callback on every tick
 */
@Composable
fun rememberCountdown(
    key: Any? = null,
    seconds: Int,
    autoStart: Boolean = true,
    onFinish: () -> Unit = ::doNothingAction,
    onTick: (Int) -> Unit = ::doNothingTick,
): CountdownState {
    // Without a key the state is keyed on seconds, so changing seconds alone builds a new
    // countdown; callbacks captured here are not refreshed while the key stays the same.
    val state = remember(key ?: seconds) {
        CountdownState(
            initialSeconds = seconds,
            onFinish = onFinish,
            onTick = onTick,
        )
    }

    // Start countdown and tick timer - runs as long as composable is in composition
    LaunchedEffect(state, autoStart) {
        // With autoStart false the loop still polls, so a later start() is picked up without
        // restarting this effect.
        if (autoStart) {
            state.start()
        }

        // Tick every second
        while (true) {
            // Delay drift does not accumulate because the state reads the clock each tick; a tick
            // can still land up to a second late.
            delay(1000.milliseconds) // 1 second
            state.tickIfRunning()
        }
    }

    return state
}

// No-op default callbacks
private fun doNothingAction() = Unit

private fun doNothingTick(@Suppress("UNUSED_PARAMETER") seconds: Int) = Unit

/**
 * Format time string based on remaining seconds.
 *
 * @param remainingSeconds Total seconds remaining
 * @return Formatted string like "5m:23s" or "15s"
 */
fun formatTime(remainingSeconds: Int): String {
    val minutes = remainingSeconds / 60
    val seconds = remainingSeconds % 60

    return if (minutes > 0) {
        // Uses the default locale, so digits may follow that locale's numbering.
        String.format(Locale.getDefault(), "%02dm:%02ds", minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02ds", seconds)
    }
}

/**
 * Check if warning should be shown based on remaining seconds.
 *
 * @param remainingSeconds Total seconds remaining
 * @param showWarningFlag Explicit warning flag
 * @return True if warning should be shown
 */
fun shouldShowWarning(remainingSeconds: Int, showWarningFlag: Boolean): Boolean = showWarningFlag || remainingSeconds < 60
