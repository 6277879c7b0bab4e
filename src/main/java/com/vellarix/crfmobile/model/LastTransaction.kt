/*
 * Serializable record of the last transaction, holding card type, quantity, alias, payment type, a
 * date string and a redeemed coupon list. isCreditCardAlias checks whether the alias is usable.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LastTransaction: Serializable {
    @SerializedName("creditDebitFlag") var creditDebitFlag: Card.CardType? = null
    /**
     * The property is named quantity, but it still reads the JSON key cuantity.
     */
    @SerializedName("cuantity") var quantity:Int = 0
    @SerializedName("creditCardAlias") var creditCardAlias: String = ""
    @SerializedName("paymentType") var paymentType: String = ""
    @SerializedName("transactionDate") var transactionDate: String = ""
    @SerializedName("couponListRedeemed") var couponListRedeemed: List<String>? = null

    /**
     * Returns true only for a non-empty alias that is not exactly TRANSACTION-WITHOUT-PASS, so an
     * empty alias or that marker gives false.
     */
    fun isCreditCardAlias(): Boolean {
        return creditCardAlias.isNotEmpty() && !creditCardAlias.contentEquals("TRANSACTION-WITHOUT-PASS")
    }
}
