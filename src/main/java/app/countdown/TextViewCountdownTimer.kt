package app.countdown

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView

/** Shows remaining time in 'mm:ss' format in a TextView.
 * @param counterTextView TextView to display the remaining time text.*/
class TextViewCountdownTimer(durationMillis: Long,
                             private val counterTextView: TextView,
                             private val onCountingWindow: (String) -> Unit,
                             private val onFinished: () -> Unit
): CountDownTimer(
    durationMillis,
    1000L) {

    override fun onFinish() {onFinished()}

    /** Updates the remaining time displayed on the TextView.
     * @param millisUntilFinished The amount of time until the countdown is completed in
     *     milliseconds.*/
    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms shows as 00:59 rather than 01:00.
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        // Minutes are not capped at 59, so 3,600,000 ms gives 60:00. The same string is shown and
        // passed to onCountingWindow so both stay in sync.
        String.format("%02d:%02d", minutes, seconds).also {
            counterTextView.text = it
            onCountingWindow(it)
        }
    }
}
