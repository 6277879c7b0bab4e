/*
 * Display contract for an address list, its empty state, one address's detail and billing updates.
 */
package account2

import app.base.BaseView
import com.vellarix.crfmobile.model.Addresses

interface AddressListView : BaseView

{
    fun showAddressList(addresses: List<Addresses>)

    fun showEmptyAddresses()

    fun onBillingAddressUpdated()

    fun showAddressDetail(address: Addresses)
}
