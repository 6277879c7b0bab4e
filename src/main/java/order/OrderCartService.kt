/*
 * Builds ecommerce requests through RetrofitService.ecommerceService and hands the raw String
 * response to the caller's Callback. Each method follows the same three steps: create the call,
 * log its request with the debug logger, then enqueue it so it runs asynchronously. No state is
 * kept between calls, and nullable ids fall back to the client id before the request is built.
 */
package order

import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class OrderCartService {
    
    fun addOrderToCart2(clientId: String, orderId: String, callback : Callback<String>){
        
        val call = RetrofitService.ecommerceService.addOrderToCart(orderId)
        // Logging comes before enqueue, so the request is recorded even if the call later fails.
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
        
    }

    fun addOrderToCartWithOrigin(clientId: String, orderId: String?, origin: String, callback : Callback<String>) {
        // Without an order id the client id is sent instead
        val call = RetrofitService.ecommerceService.addOrderToCartParams(orderId ?: clientId, origin)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }

    fun loadLastOrderList(clientId: String, callback: Callback<String>) {

        val call = RetrofitService.ecommerceService.getLastOrderList(clientId)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)

    }

    fun loadOrderDetail(orderId: String, callback: Callback<String>) {
        
        val call = RetrofitService.ecommerceService.getOrderDetail(orderId)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
        
    }

    /**
     * Details are always requested and masterList is sent as the active flag; e.g. id null with
     * clientId "C1" asks for list "C1".
     */
    fun loadProductsList(clientId: String, id: String?, masterList: Boolean, callback: Callback<String>) {
        
        // Without a list id the client id is sent instead
        val call = RetrofitService.ecommerceService.getProductsList(
            id = id ?: clientId,
            withDetails = true,
            active = masterList
        )
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)

    }
    
}
