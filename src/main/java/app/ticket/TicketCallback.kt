/*
 * Turns the results of a ticket request into calls on a TicketView.
 */
package app.ticket

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.TicketResponse

class TicketCallback(private val callback: TicketView) :
    ApiCallback<TicketResponse?>(TicketResponse::class.java) {
    interface TicketView :
        FeedbackView {
        fun showTicket(ticket: TicketResponse?)
    }

    /**
     * Plain failures go to showFailure without the status code. Detailed failures pass only the
     * message to showMessage, not the failure type or the error information.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun onDetailedError(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: TicketResponse?) {
        // The ticket may be null and is passed on as it is.
        callback.showTicket(responseData)
    }
}
