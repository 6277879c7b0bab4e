/*
 * Fetches one shop by id and picks the service from the account state. Anonymous users go through
 * the anonymous service, and signed-in users go through the apigee service. In both cases the
 * request is logged and then enqueued with the caller's callback.
 */
package app.mall2

import logging.Logger2 as DebugLogger
import network.RetrofitService
import app.repository3.MyAccountManager
import retrofit2.Callback

class ShopByIdLoader {

    fun loadShopById(
        shopId: String,
        callback: Callback<String>
    ) {
        // The account check runs on every call, so signing in between two calls changes which
        // service the second call uses.
        if (MyAccountManager.isAnonymous()) {
            val caller = RetrofitService.instance
                .anonymousService
                .getShopbyIdAnonymous(shopId)
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        } else {
            val caller = RetrofitService.instance
                .apigeeService
                .getShopbyId(shopId)
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        }
    }
}
