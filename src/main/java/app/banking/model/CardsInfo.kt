/*
 * Groups receipts, a card type string and a list of Card2 entries read from JSON.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class CardsInfo (
     @SerializedName("receipts") val receipts: ReceiptsResponse?,
     @SerializedName("cardType") val cardType : String?,
     @SerializedName("cards") val cards : List<Card2>?

)
