/*
 * Receiver for a loaded address list; both the list and its entries may be null.
 */
package app.account

import app.feedback.FeedbackView
import com.vellarix.crfmobile.model.Addresses

interface AddressesListener : FeedbackView {
    fun onAddressesLoaded(userAddresses: List<Addresses?>?)
}
