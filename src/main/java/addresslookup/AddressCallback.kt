/*
 * Turns the result of an AddressResponse request into AddressListener events. Plain and detailed
 * failures both call onAddressError with the failure type, dropping any message or error details.
 * A success with a non-null body calls onAddressLoaded.
 */
package addresslookup

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.deyde.AddressResponse

open class AddressCallback(private val callback: AddressListener) :
    ApiCallback<AddressResponse>(
        AddressResponse::class.java
    ) {

    override fun handleFailure(failureType: FailureType) {
        callback.onAddressError(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.onAddressError(failureType)
    }

    override fun handleSuccess(responseData: AddressResponse?) {
        if (responseData != null) {
            callback.onAddressLoaded(responseData)
        } else {
            // A successful call with an empty body reaches listeners as onAddressError with a null
            // failure type, so listeners must accept null.
            callback.onAddressError(null)
        }
    }

    interface AddressListener : FeedbackView {
        fun onAddressLoaded(address: AddressResponse)

        fun onAddressError(failureType: FailureType?)
    }
}
