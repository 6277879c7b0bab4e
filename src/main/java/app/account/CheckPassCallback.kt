/*
 * Turns CheckPass results into a single listener call: success passes the parsed value, while both
 * failure handlers pass null, so the listener cannot tell a failure from an empty result.
 */
package app.account

import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CheckPass

open class CheckPassCallback(private val listener: CheckPassListener) : ApiCallback<CheckPass?>(CheckPass::class.java) {

    interface CheckPassListener {
        fun onCheckPass(requiredEnrolmentPass: CheckPass?)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onCheckPass(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onCheckPass(null)
    }

    override fun handleSuccess(checkPass: CheckPass?) {
        listener.onCheckPass(checkPass)
    }

}
