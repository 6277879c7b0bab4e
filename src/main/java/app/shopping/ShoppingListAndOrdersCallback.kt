/*
 * Splits one ShoppingListResponse into shopping lists and previous orders and hands each to a
 * ShoppingListAndOrdersListener. All three failure entry points report the FailureType to
 * onRequestFailed and call nothing else. On success, handleSuccess maps the lists, reports the
 * orders or their absence, and finally calls onResponseReceived, whose default implementation does
 * nothing.
 */
package app.shopping

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.ShoppingListResponse
import com.vellarix.crfmobile.model.mapToShoppingList

open class ShoppingListAndOrdersCallback(private val callback: ShoppingListAndOrdersListener) : ApiCallback<ShoppingListResponse?>(ShoppingListResponse::class.java) {

    interface ShoppingListAndOrdersListener : FeedbackView{
        fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>)
        fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>)
        fun onRequestFailed(failureType: FailureType)
        fun onOrdersFailed(failureType: FailureType)
        fun onResponseReceived(response: ShoppingListResponse) {}
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onRequestFailed(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onRequestFailed(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String, errorInformation: String
    ) {
        callback.onRequestFailed(failureType)
    }

    /**
     * A null response body triggers no listener call at all, not even onRequestFailed.
     */
    override fun handleSuccess(shoppingListResponse: ShoppingListResponse?) {
        shoppingListResponse?.let {
            // A null lists field skips onShoppingListsLoaded entirely, while an empty lists field
            // still produces a call with an empty list.
            shoppingListResponse.lists?.let { customerShoppingLists ->
                val shoppingLists = mutableListOf<ShoppingList>()
                customerShoppingLists.forEach {
                    shoppingLists.add(it.mapToShoppingList())
                }
                callback.onShoppingListsLoaded(shoppingLists)
            }
            // Only a null listOrder reaches the run branch and becomes onOrdersFailed with
            // EMPTY_RESPONSE; an empty listOrder still goes to onPreviousOrders.
            shoppingListResponse.listOrder?.let { listOrders ->
                callback.onPreviousOrders(listOrders)
            } ?: run {
                callback.onOrdersFailed(FailureType.EMPTY_RESPONSE)
            }
            // Runs after the lists and orders callbacks, so an override sees both already
            // delivered.
            callback.onResponseReceived(shoppingListResponse)
        }
    }
}
