/*
 * Card validation data from JSON: alias, masked PAN, expiry date and receiver phone.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class ValidateCard {
    /**
     * All four fields are lateinit, so reading one that Gson did not set throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("creditCardAlias")
    lateinit var creditCardAlias: String

    @SerializedName("panOfuscated")
    lateinit var panOfuscated: String

    @SerializedName("expirationDate")
    lateinit var expirationDate: String

    @SerializedName("recieverPhone")
    lateinit var recieverPhone: String
}
