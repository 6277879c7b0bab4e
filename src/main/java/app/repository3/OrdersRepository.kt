/*
 * Sends order and cart requests to ordersCall, wrapping the caller's listener in the matching
 * callback class each time. Each method except getOrderDetail first reads
 * customerRepository.accountId. When that id is null, the method does nothing and the listener
 * gets no answer.
 */
package app.repository3

import app.customer.CustomerRepository

class OrdersRepository(
    private val customerRepository: CustomerRepository,
    private val ordersCall: order.OrderCartService,
    private val jSessionRepository: SessionStore
) {
    fun getOrder(orderId: String, callback: order.ProductCartCallback.ProductCartListener) {
        val secret = customerRepository.accountId
        if (secret != null) {
            ordersCall.addOrderToCart2(secret, orderId, order.ProductCartCallback(callback))
        }
    }

    fun getOrdersByOrigin(orderId: String?, origin: String, callback: order.ProductCartCallback.ProductCartListener) {
        val secret = customerRepository.accountId
        // A null orderId is passed on unchanged, together with the origin string.
        if (secret != null) {
            ordersCall.addOrderToCartWithOrigin(secret, orderId, origin, order.ProductCartCallback(callback))
        }
    }

    fun getOrders(callback: order.OrderDetailCallback.OrderDetailListener) {
        val secret = customerRepository.accountId
        if (secret != null) {
            ordersCall.loadLastOrderList(secret, order.OrderDetailCallback(callback))
        }
    }

    /**
     * No account id is needed here, so the request always goes out with only the order id.
     */
    fun getOrderDetail(orderId: String, callback: order.OrderDetailReloadCallback.OrderDetailReloadListener) {
        ordersCall.loadOrderDetail(orderId, order.OrderDetailReloadCallback(callback))
    }

    fun getOrderList(listId: String?, callback: app.shopping.OrderDetailCallback.OrderDetailListener) {
        val secret = customerRepository.accountId
        if (secret != null) {
            // A null listId is passed through as is, and the third argument is always true.
            ordersCall.loadProductsList(secret, listId, true, app.shopping.OrderDetailCallback(callback))
        }
    }
}
