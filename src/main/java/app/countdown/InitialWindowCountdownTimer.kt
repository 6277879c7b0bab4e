package app.countdown

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** Variant of [TextViewCountdownTimer] which calls [onInitialWindow] for the first
 * [remainingWindows] windows. This is: the side effects of these windows aren't display of the countdown in a TextView. */
class InitialWindowCountdownTimer(durationMillis: Long,
                                  private val remainingWindows: Ref.IntRef,
                                  private val onInitialWindow: () -> Unit,
                                  private val counterTextView: TextView,
                                  private val onCountingWindow: (String) -> Unit,
                                  private val onFinished: () -> Unit
): CountDownTimer(
    durationMillis,
    1000L) {

    override fun onFinish() {onFinished()}

    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        // Truncated like the plain timer, so 4500 ms becomes 4 seconds.
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        // While windows remain, the tick is spent on onInitialWindow and no time is shown. With 3
        // windows, the first 3 ticks skip the display.
        if (remainingWindows.element > 0) {
            onInitialWindow()
            remainingWindows.element--  // decrease
        }
        else if (totalSeconds < 0) {return}
        else {
            // Same mm:ss format as TextViewCountdownTimer; 125 seconds shows as 02:05.
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            String.format("%02d:%02d", minutes, seconds).also {
                counterTextView.text = it
                onCountingWindow(it)
            }
        }
    }
}
