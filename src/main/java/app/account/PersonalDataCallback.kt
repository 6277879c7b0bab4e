/*
 * Adapts ApiCallback, which parses into MyAccountPersonalData, to a PersonalDataListener.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyAccountPersonalData

open class PersonalDataCallback(private val callback: PersonalDataListener) :
    ApiCallback<MyAccountPersonalData>(MyAccountPersonalData::class.java) {

    interface PersonalDataListener : FeedbackView {
        fun onPersonalDataLoaded(accountPersonalData: MyAccountPersonalData?)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * Unlike AlsavikCallback, the server message is not shown here: both failure paths show only
     * the FailureType.
     */
    override fun handleDetailedFailure(
        failureType: FailureType, message: String,
        errorInformation: String
    ) {
        callback.showFailure(failureType)
    }

    override fun handleSuccess(responseData: MyAccountPersonalData?) {
        // A null body is passed straight through, so listeners must handle null.
        callback.onPersonalDataLoaded(responseData)
    }
}
