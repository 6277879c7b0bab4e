/*
 * Fakes a Retrofit call whose body comes from a suspend lambda: enqueue runs it on an IO coroutine
 * and reports success, or any thrown Exception, to the callback on the main dispatcher.
 * Synchronous execute throws, while cancel and timeout do nothing.
 */
package app.mock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.Timeout
import retrofit2.Response

class SimulatedCall<T>(private val simulate: suspend () -> T) : retrofit2.Call<T> {
    /**
     * Returns this same instance, so a clone shares the lambda and each enqueue runs it again.
     */
    override fun clone(): retrofit2.Call<T> = this

    override fun enqueue(callback: retrofit2.Callback<T>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = Response.success(simulate())

                // Ejecutar en hilo principal
                withContext(Dispatchers.Main) {
                    callback.onResponse(this@SimulatedCall, response)
                }
            } catch (e: Exception) {
                // Ejecutar en hilo principal
                withContext(Dispatchers.Main) {
                    callback.onFailure(this@SimulatedCall, e)
                }
            }
        }
    }

    override fun execute(): Response<T> = throw UnsupportedOperationException("Execute is not supported in this mock")
    override fun isExecuted(): Boolean = false
    /**
     * Does nothing, so a coroutine already started by enqueue keeps running and still calls the
     * callback.
     */
    override fun cancel() {}
    override fun isCanceled(): Boolean = false
    override fun request(): Request = Request.Builder().url("https://mock.api").build()
    override fun timeout(): Timeout = Timeout.NONE
}
