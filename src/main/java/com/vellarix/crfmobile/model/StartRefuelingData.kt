/*
 * Serializable holder of the parameters for starting a refuelling (pump, fuel product, payment
 * type, card flag, amount, coupons, and customer and card identifiers), each mapped to a JSON key
 * by Gson.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.fuel.FuelType
import java.io.Serializable
import payment.PaymentType

class StartRefuelingData: Serializable {
    @SerializedName("pump")
    var pump: Int = 0

    @SerializedName("product")
    var product: FuelType? = null

    @SerializedName("paymentType")
    var paymentType: PaymentType? = null

    @SerializedName("creditDebitFlag")
    var creditDebitFlag: Card.CardType? = null

    /**
     * Read by getFmtQuantity as hundredths of a euro; the JSON key keeps this same spelling.
     */
    @SerializedName("cuantity")
    var cuantity: Int = 0

    @SerializedName("couponList")
    var couponList: ArrayList<String>? = null

    @SerializedName("clientId")
    var clientId: String = ""

    @SerializedName("clubCard")
    var clubCard: String = ""

    @SerializedName("mallId")
    var mallId: String = ""

    @SerializedName("creditCardAlias")
    var creditCardAlias: String = ""

    @SerializedName("tokenId")
    var tokenId: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("surname")
    var surname: String = ""

    @SerializedName("pan")
    var pan: String = ""

    @SerializedName("deviceId")
    var deviceId: String = ""

    /**
     * Uses integer division, so 1550 gives "15 €" and 1599 also gives "15 €", because the
     * remainder is dropped.
     */
    fun getFmtQuantity(): String = "${cuantity / 100} €"
}
