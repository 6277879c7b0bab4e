/*
 * Callbacks for picking an address by position, or for editing or deleting one.
 */
package account2

import com.vellarix.crfmobile.model.Addresses

interface AddressActionListener {
    fun onAddressSelected(position: Int)
    fun onAddressEdit(address: Addresses)
    fun onAddressDelete(address: Addresses)
}
