/*
 * Optional view callbacks for messages and failures; both default to no-ops.
 */
package app.feedback

import com.vellarix.crfmobile.base.net.error.FailureType

interface FeedbackView {

    fun showMessage(message: String) {}

    fun showFailure(failureType: FailureType) {}
}
