package customer

import app.account.VoidResponseCallback3
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Implemented by the club dashboard presenter: the answer to the customer's
 * Recicla Ya choice (`CustomerRepository.recycleNow`), its failure and the saved choice.
 */
interface CustomerListener : VoidResponseCallback3.VoidResponseListener {
    fun onFailure(failureType: FailureType?)
    fun onRecycleNowSaved()
}
