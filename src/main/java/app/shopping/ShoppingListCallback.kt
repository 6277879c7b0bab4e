/*
 * Delivers a single ShoppingList from an API call to a ShoppingListListener. Every failure,
 * whether through onError, handleFailure or handleDetailedFailure, ends in onLoadFailed with no
 * cause passed on. handleSuccess is public, so other code can push a list straight to the
 * listener, and it may pass null.
 */
package app.shopping

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ShoppingList

open class ShoppingListCallback(private val callback: ShoppingListListener) :
    ApiCallback<ShoppingList?>(ShoppingList::class.java) {

    interface ShoppingListListener : FeedbackView {
        fun onShoppingListLoaded(shoppingList: ShoppingList?)
        fun onLoadFailed()
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onLoadFailed()
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String, errorInformation: String
    ) {
        callback.onLoadFailed()
    }

    public override fun handleSuccess(shoppingList: ShoppingList?) {
        callback.onShoppingListLoaded(shoppingList)
    }
}
