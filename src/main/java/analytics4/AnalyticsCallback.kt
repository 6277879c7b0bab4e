/*
 * Receives the String result of an analytics request and ignores it: the success body, plain
 * failures and detailed failures all do nothing.
 */
package analytics4

import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class AnalyticsCallback : ApiCallback<String>(String::class.java) {

    override fun handleSuccess(responseData: String?) {

    }

    override fun handleFailure(failureType: FailureType) {

    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {

    }
}
