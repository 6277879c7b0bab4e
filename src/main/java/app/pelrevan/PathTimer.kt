/*
 * Keeps rewriting the given path, stamped with the current time, to the preference store as JSON
 * on a background coroutine. saveTime cancels any earlier run before launching a new one, and
 * reset or cancel stops the loop.
 */
package app.pelrevan

import com.google.gson.Gson
import app.content.Path as Path2
import app.obneno.PreferenceStore
import remote.source.PathTimerRemote
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PathTimer : PathTimerRemote {
    private val preferences: PreferenceStore
    private val ioDispatcher: CoroutineDispatcher
    /**
     * The only handle to the launched loop; the scope itself is not kept, so cancel works through
     * this job.
     */
    private var job: Job? = null

    constructor(ioDispatcher: CoroutineDispatcher, preferences: PreferenceStore){
        this.ioDispatcher = ioDispatcher
        this.preferences = preferences
    }

    private var incrementValue: Int = 2

    override fun reset() = cancel()

    fun cancel() {
        job?.cancel()
        job = null
    }

    override  fun saveTime(path: Path2, timeRemaining: Int) {
        cancel()
        val scope = CoroutineScope(ioDispatcher)
        job = scope.launch {
            incrementValue = 2
            // The first write comes only after one full wait. With timeRemaining 7 the loop writes
            // at incrementValue 2, 4 and 6, then stops at 8, so there are three writes.
            delay(IN_SECONDS)
            // store the path with a fresh timestamp on every tick while time remains
            while (timeRemaining > incrementValue){
                val dateTime = Calendar.getInstance()
                val pathObj = path.copy(
                    latestRegister = dateTime.time.time
                )
                val jsonData = Gson().toJson(pathObj, Path2::class.java)
                preferences.putString2("CURRENT_PATH", jsonData)
                delay(IN_SECONDS)
                incrementValue += 2
            }
        }
    }

    companion object {
        // two minutes, in milliseconds
        private const val IN_SECONDS = 120000L
    }
}
