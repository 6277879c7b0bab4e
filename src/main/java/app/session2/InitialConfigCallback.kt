/*
 * Turns a Retrofit callback for the initial app config into two listener events: onConfigLoaded
 * for a response with a body, and onConfigUnavailable for a network failure or a null body, which
 * includes HTTP error responses, since Retrofit leaves their body null. Subclasses can call
 * notifyFailure to raise the same unavailable event.
 */
package app.session2

import com.vellarix.crfmobile.model.config.InitialAppConfig
import app.net.processor.BaseProcessor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class InitialConfigCallback(private val listener: ConfigListener) : BaseProcessor(), Callback<InitialAppConfig> {

    interface ConfigListener {
        fun onConfigUnavailable()
        fun onConfigLoaded(response: InitialAppConfig?)
    }

    override fun onFailure(call: Call<InitialAppConfig>, t: Throwable) = notifyFailure()

    override fun onResponse(call: Call<InitialAppConfig>, response: Response<InitialAppConfig>) {
        if (response.body() == null) {
            notifyFailure()
        } else {
            listener.onConfigLoaded(response.body())
        }
    }

    protected fun notifyFailure() {
        listener.onConfigUnavailable()
    }
}
