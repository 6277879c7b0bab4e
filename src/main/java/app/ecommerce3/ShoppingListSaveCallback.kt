/*
 * Reports the result of saving a shopping list to a ShoppingListSaveListener. Success calls
 * onShoppingListSaved, and every reported error passes an empty string to onShoppingListSaveError,
 * so no server message reaches the listener.
 */
package app.ecommerce3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

class ShoppingListSaveCallback(
    private val callback: ShoppingListSaveListener
) : ApiCallback<Any>(Any::class.java) {

    interface ShoppingListSaveListener : FeedbackView {
        fun onShoppingListSaveError(message: String? = "")
        fun onShoppingListSaved()
    }

    override fun handleFailure(failureType: FailureType) {
        // Only plain failures are filtered by type; onError and detailed failures report an error
        // whatever the failure type.
        if (failureType == FailureType.NO_CONNECTIVITY) {
            // no error is reported when there is no connectivity
        } else {
            callback.onShoppingListSaveError("")
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onShoppingListSaveError("")
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onShoppingListSaved()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        callback.onShoppingListSaveError("")
    }
}
