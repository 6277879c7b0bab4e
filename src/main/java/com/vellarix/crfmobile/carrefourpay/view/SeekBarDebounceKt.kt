/*
 * Attaches a SeekBar listener that reports every progress change at once through input. It reports
 * the value again through debouncedInput once it has stayed the same for debounceMillis. Each
 * change cancels the pending main-thread coroutine and starts a new one only when the value
 * differs.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun AppCompatSeekBar.setDebouncedSeekBarListener(
    debounceMillis: Long,
    input: (Int) -> Unit,
    debouncedInput: (Int) -> Unit
) {
    // Starts at 0, so moving to 0 first starts no debounced call. For example, 3 then 5 within the
    // delay cancels 3 and delivers only 5.
    var lastValue: Int = 0
    var job: Job? = null
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, newValue: Int, fromUser: Boolean) {
            input.invoke(newValue)
            job?.cancel()
            if (lastValue != newValue) {
                lastValue = newValue

                job = scope.launch {
                    delay(debounceMillis)

                    // Only deliver the value if it stayed unchanged during the delay
                    if (lastValue == newValue) {
                        debouncedInput.invoke(newValue)
                    }
                }
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}
