package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Receipts, card type and card list are all nullable and can be missing separately.
 */
class CardsInfo (
     @Alias("receipts") val receipts: ReceiptsResponse?,
     @Alias("cardType") val cardType : String?,
     @Alias("cards") val cards : List<Card2>?

)
