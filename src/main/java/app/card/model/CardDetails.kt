/*
 * Read-only Gson model of a card's main details, nested in CardSummary under mainInformation.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class CardDetails {
    @SerializedName("cardAuthorised")
    var cardAuthorised: String? = null
        private set

    @SerializedName("cardHolder")
    var cardHolder: String? = null
        private set

    @SerializedName("cardNumber")
    var cardNumber: String? = null
        private set

    @SerializedName("cardStatus")
    var cardStatus: String? = null
        private set

    /**
     * The JSON key isCardEnabled fills cardEnabled; a missing key leaves it null rather than
     * false.
     */
    @SerializedName("isCardEnabled")
    var cardEnabled: Boolean? = null
        private set

    @SerializedName("role")
    var role: String? = null
        private set
}
