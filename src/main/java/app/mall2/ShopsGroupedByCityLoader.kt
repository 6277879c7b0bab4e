/*
 * Asks for shops grouped by city for the given mall types. The request goes through the anonymous
 * service for anonymous accounts and through the apigee service otherwise. It is logged first and
 * then enqueued with the caller's callback.
 */
package app.mall2

import logging.Logger2 as DebugLogger
import network.RetrofitService
import app.repository3.MyAccountManager
import retrofit2.Callback

class ShopsGroupedByCityLoader {

    fun loadShopsGroupedByCity(mallTypeList: String, callback: Callback<String>) {
        // The account state is read on each call, so the same loader can switch services between
        // requests.
        if (MyAccountManager.isAnonymous()) {
            val caller = RetrofitService.instance
                .anonymousService
                .getShopsGroupedByCityAnonymous(mallTypeList)
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        } else {
            val caller = RetrofitService.instance
                .apigeeService
                .getShopsGroupedByCity(mallTypeList)
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        }
    }
}
