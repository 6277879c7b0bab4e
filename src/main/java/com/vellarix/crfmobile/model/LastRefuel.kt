/*
 * Serializable record of the last refuel, holding a card type flag, an integer quantity, a
 * FuelType and a card alias.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.fuel.FuelType
import java.io.Serializable

class LastRefuel: Serializable {
    @SerializedName("creditDebitFlag") var creditDebitFlag: Card.CardType?= null
    /**
     * Both the property and its JSON key are spelled cuantity, and renaming the key changes which
     * JSON field is read.
     */
    @SerializedName("cuantity") var cuantity: Int = 0
    @SerializedName("product") var product: FuelType?= null
    @SerializedName("creditCardAlias") var creditCardAlias: String = ""
}
