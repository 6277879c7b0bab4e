package api.call

import com.evverel.core.domain.model.common.ApiErrorException
import kotlinx.coroutines.Deferred
import logging.Logger2
import retrofit2.Response

// Awaits the call and wraps its body in a Result; failed responses, empty bodies and exceptions are logged and returned as failures.
suspend fun <T> safeApiCall(
    block: () -> Deferred<Response<T>>
): Result<T> {
    return try {
        // The block is invoked inside the try, so an exception thrown while building the call is
        // caught the same way as one thrown while awaiting it.
        val r = block().await()
        if (r.isSuccessful) {
            // A 2xx response with a null body still counts as a failure, so callers never receive
            // a null success value.
            r.body()?.let { Result.success(it) }
                ?: run {
                    val err = with(ApiErrorException) { r.fromResponse() }
                    Logger2.log("apierror", with(ApiErrorException) { err.logFormatted() })
                    Result.failure(err)
                }
        } else {
            val err = with(ApiErrorException) { r.fromResponse() }
            Logger2.log("apierror", with(ApiErrorException) { err.logFormatted() })
            Result.failure(err)
        }
    } catch (e: Exception) {
        // Every exception is caught and returned as a failure; a null message is logged as "empty
        // error message".
        Logger2.logError("apierror", e.message ?: "empty error message", e)
        Result.failure(e)
    }
}
