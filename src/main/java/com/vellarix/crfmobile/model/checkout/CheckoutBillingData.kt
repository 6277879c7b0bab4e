/*
 * Collects the billing fields entered at checkout as mutable strings that start empty.
 */
package com.vellarix.crfmobile.model.checkout

data class CheckoutBillingData(
    var addressId: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var docType: String = "",
    var docId: String = ""
) {
    /**
     * True only when all five fields are non-empty, and a string of spaces counts as non-empty.
     */
    fun checkNotEmpty(): Boolean {
        return addressId.isNotEmpty()
                && firstName.isNotEmpty()
                && lastName.isNotEmpty()
                && docType.isNotEmpty()
                && docId.isNotEmpty()
    }
}
