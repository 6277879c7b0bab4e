/*
 * Document-form callbacks for choosing address and type, editing name and number, and saving.
 */
package account2

import com.vellarix.crfmobile.model.Addresses

interface DocumentActionListener {
    fun onAddressChosen(address: Addresses)
    fun onDocTypeChosen(docType: String)
    fun onNameChanged(name: String)
    fun onDocNumberChanged(docNumber: String)
    fun onDocumentSaved()
}
