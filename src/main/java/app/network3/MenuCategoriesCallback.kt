/*
 * Routes a menu categories response to a MenuCategoriesListener. Every failure path ends in
 * showFailure2, a method declared on the listener itself that accepts a nullable FailureType.
 * Results, including null, go to onMenuCategories.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MenuCategoriesResponse

open class MenuCategoriesCallback(
    private var callback: MenuCategoriesListener
) : ApiCallback<MenuCategoriesResponse>(MenuCategoriesResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure2(failureType)
    }

    /**
     * Unlike the callbacks that show a message, this drops both message and errorInformation and
     * reports only the failure type.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, 
                                       errorInformation: String) {
        callback.showFailure2(failureType)
    }

    override fun handleSuccess(responseData: MenuCategoriesResponse?) {
            callback.onMenuCategories(responseData)
    }

    interface MenuCategoriesListener: FeedbackView {
        fun showFailure2(failureType: FailureType?)
        fun onMenuCategories(response: MenuCategoriesResponse?)
    }
}
