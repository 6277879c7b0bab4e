/*
 * Expires the offline shopping list after a fixed age: it reads the saved time stamp, clears the
 * list, then zeroes the stamp. A zero stamp means no age is being tracked, so the age check is
 * skipped.
 */
package app.offline.usecase

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ExpireOfflineListUseCase(
    private val getTimeStampUseCase: GetTimeStampUseCase,
    private val deleteOfflineListUseCase: DeleteOfflineListUseCase,
    private val saveTimeStampUseCase: SaveTimeStampUseCase
) {

    companion object {
        private const val OFFLINE_LIST_TIME_OUT_MINUTES = 120L
        private const val ZERO_TIME_STAMP = 0L
    }

    // Clears the offline list and resets its time stamp once the stored list is older than the time out.
    fun clearIfStale(): Result<Unit> = runCatching {
        val timeStamp = getTimeStampUseCase.invoke().getOrThrow()
        if (timeStamp != ZERO_TIME_STAMP) {
            // The test is strictly greater than, so a list stamped exactly 120 minutes ago is kept
            // and one stamped 121 minutes ago is cleared.
            if (getTimeDiffInMinutes(Date(timeStamp)) > OFFLINE_LIST_TIME_OUT_MINUTES) {
                deleteOfflineListUseCase.clear().getOrThrow()
                saveTimeStampUseCase.invoke(ZERO_TIME_STAMP).getOrThrow()
            }
        }
    }

    /**
     * The millisecond gap is converted to whole minutes with truncation, so 120 minutes 59 seconds
     * still counts as 120.
     */
    private fun getTimeDiffInMinutes(date: Date): Long =
        TimeUnit.MINUTES.convert((Calendar.getInstance().time.time - date.time), TimeUnit.MILLISECONDS)
}
