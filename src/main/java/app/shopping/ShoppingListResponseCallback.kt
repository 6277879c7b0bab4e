/*
 * Converts the lists of a ShoppingListResponse into domain ShoppingList objects for a
 * ShoppingListResponseListener, reading no other field of the response. Each of the three failure
 * entry points passes the FailureType to onListFailed.
 */
package app.shopping

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.ShoppingListResponse
import com.vellarix.crfmobile.model.mapToShoppingList

open class ShoppingListResponseCallback(private val callback: ShoppingListResponseListener) : ApiCallback<ShoppingListResponse?>(ShoppingListResponse::class.java) {

    interface ShoppingListResponseListener : FeedbackView {
        fun onListsLoaded(shoppingLists: List<ShoppingList>)
        fun onListFailed(failureType: FailureType)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        callback.onListFailed(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onListFailed(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onListFailed(failureType)
    }

    override fun handleSuccess(responseData: ShoppingListResponse?) {
        // If the body or its lists field is null, no callback fires, so a listener waiting on
        // onListsLoaded or onListFailed receives neither.
        responseData?.let {
            it.lists?.let {
                // Elements are mapped one by one in order, so the delivered list keeps the
                // response's order and size.
                val domainList = mutableListOf<ShoppingList>()
                it.forEach {
                    domainList.add(it.mapToShoppingList())
                }
                callback.onListsLoaded(domainList)
            }
        }
    }
}
