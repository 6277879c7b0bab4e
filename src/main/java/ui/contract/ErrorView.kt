/*
 * Adds retry, failure-type and text-message display to the consent callbacks.
 */
package ui.contract

import com.vellarix.crfmobile.base.net.error.FailureType

interface ErrorView : ConsentView {
    fun showRetry()
    fun showFailure3(failureType: FailureType)
    fun showMessage4(message: String)
}
