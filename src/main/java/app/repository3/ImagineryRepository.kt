/*
 * Caches one imagery response in memory and hands it to later fetches until it is cleared or
 * marked dirty. Otherwise the request goes to ImagineryClient through ResponseCachingCallback,
 * which stores the result, notifies the listener and then resets the dirty flag.
 */
package app.repository3

import app.account.ImagineryClient
import app.account.ImagineryCallback.ImagineryListener
import com.vellarix.crfmobile.model.ImagineryResponse

class ImagineryRepository {
    lateinit var mImagineryCall: ImagineryClient

    var imagineryResponse: ImagineryResponse? = null
    // When set, the cached response is ignored and the next fetch goes to the server
    var dirty: Boolean = false

    fun fetch(screen: String?, view: String?,resolution: String?, version: String?, callback: ImagineryListener) {
        // The cache ignores the arguments, so a stored response is returned whatever screen, view,
        // resolution or version is asked for.
        if (imagineryResponse != null && !dirty) {
            callback.onImagineryLoaded(imagineryResponse!!)
            return
        }
        mImagineryCall.fetchImagery(screen, view, resolution, version, ResponseCachingCallback(callback, this))
    }

    fun clear() {
        imagineryResponse = null
    }

    fun markDirty(){
        dirty = true
    }

    class ResponseCachingCallback(
        private val callback: ImagineryListener,
        private val repository: ImagineryRepository
    ) : app.account.ImagineryCallback(callback) {
        override fun handleSuccess(responseData: ImagineryResponse?) {
            // A null response is stored as well, so the next fetch goes back to the server.
            repository.imagineryResponse = responseData
            callback.onImagineryLoaded(repository.imagineryResponse)
            repository.dirty = false
        }
    }



}
