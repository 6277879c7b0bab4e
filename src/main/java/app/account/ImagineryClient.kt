/*
 * Requests screen imagery and picks the service from the current login state in MyAccountManager.
 * It logs the request and enqueues it for the caller's callback.
 */
package app.account

import app.repository3.MyAccountManager
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class ImagineryClient {

    fun fetchImagery(
        screen: String?,
        view: String?,
        resolution: String?,
        version: String?,
        callback: Callback<String>
    ) {
        // Anonymous users are served through the anonymous service
        if (MyAccountManager.isAnonymous()) {
            val apigServiceSecond = RetrofitService.instance.anonymousService
            // All four parameters are nullable but required: any null throws NullPointerException
            // before a call is made.
            val call = apigServiceSecond.getImagineryAnonymous(screen!!, view!!, resolution!!, version!!)
            Logger2.DebugLogger.debug(call.request().toString())
            call.enqueue(callback)
        } else {
            // Signed-in users take the apigee service with the same four arguments.
            val apigServiceSecond = RetrofitService.instance.apigeeService
            val call = apigServiceSecond.getImaginery(screen!!, view!!, resolution!!, version!!)
            Logger2.DebugLogger.debug(call.request().toString())
            call.enqueue(callback)
        }
    }
}
