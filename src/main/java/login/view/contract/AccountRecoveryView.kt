/*
 * Account-recovery screen contract: it reads the email, toggles recovery, and shows typed
 * failures.
 */
package login.view.contract

import com.vellarix.crfmobile.base.net.error.FailureType

interface AccountRecoveryView : BaseLoginView {

    fun getRecoveryEmail(): String
    fun setRecoveryEnabled(enable: Boolean)
    fun showRecoveryFailure(failureType: FailureType)
}
