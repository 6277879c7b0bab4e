/*
 * Connects a generic advantage request to a GenericAdvantageListener through the ApiCallback
 * overrides. The listener offers onPromotion for a result and onEmpty for no result. The listener
 * passed in at construction is the only state.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.GenericAdvantageResponse

/**
 * All three failure paths route through handleSuccess with null, so failure and an empty result share
 * one path.
 */
open class GenericAdvantageCallback(
    private var callback: GenericAdvantageListener
) : ApiCallback<GenericAdvantageResponse>(GenericAdvantageResponse::class.java) {

    /**
     * Each failure override discards its arguments, so the listener never learns the FailureType
     * or any server message.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleFailure(failureType: FailureType) {
        handleSuccess(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        handleSuccess(null)
    }

    override fun handleSuccess(responseData: GenericAdvantageResponse?) {
        throw NullPointerException()
    }

    interface GenericAdvantageListener: FeedbackView {
        fun onPromotion(promotion: GenericAdvantageResponse?)
        fun onEmpty()
    }
}
