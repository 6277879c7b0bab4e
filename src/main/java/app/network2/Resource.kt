/*
 * Wraps a result as Success holding data, Failure holding a FailureType whose name becomes the
 * message, or Loading with neither.
 */
package app.network2

import com.vellarix.crfmobile.base.net.error.FailureType

sealed class Resource<T>(
    val data: T? = null,
    private val message: String? = null
) {
    class Success<T>(data: T?) : Resource<T>(data = data)
    class Failure<T>(failureType: FailureType) : Resource<T>(message = failureType.name) {
        val failureType = failureType
    }
    class Loading<T> : Resource<T>()
}
