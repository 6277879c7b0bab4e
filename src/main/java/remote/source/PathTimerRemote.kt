/*
 * Declares resetting and saving the time remaining for a path.
 */
package remote.source

import app.content.Path as Path2

interface PathTimerRemote {

    fun reset()

    fun saveTime(path: Path2, timeRemaining: Int)
}
