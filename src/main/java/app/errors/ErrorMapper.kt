/*
 * Turns any throwable into a failed Result carrying a GeofenceException, separating unknown hosts
 * and socket timeouts from all other errors.
 */
package app.errors

import geofence2.GeofenceException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class ErrorMapper<R> {

    /**
     * runCatching captures the exception thrown in either branch, so this always returns a
     * failure, and the original cause is dropped; for example, a SocketTimeoutException yields a
     * failure holding GeofenceException.Empty.
     */
    open fun toFailure(exception: Throwable): Result<R> = runCatching<R> {
        when (exception) {
            is UnknownHostException, is SocketTimeoutException -> {
                throw GeofenceException.Empty
            }
            else -> {
                throw GeofenceException.Missing
            }
        }
    }
}
