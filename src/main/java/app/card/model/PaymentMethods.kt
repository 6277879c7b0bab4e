/*
 * Gson model naming two payment methods, one for the debit line and one outside it, as strings.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class PaymentMethods {
    @SerializedName("debitLinePaymentMethod")
    var debitLinePaymentMethod: String? = null
        private set

    @SerializedName("outsidePaymentMethod")
    var outsidePaymentMethod: String? = null
        private set
}
