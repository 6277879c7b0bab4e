/*
 * Carries card name, client id and card alias, which Gson serializes under the same JSON keys; the
 * class is also Java-serializable.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditCardNameModel (
    @SerializedName("cardName")
    var cardName: String = "",
    @SerializedName("clientId")
    var clientId: String = "",
    @SerializedName("creditCardAlias")
    var creditCardAlias: String = "",
) : Serializable
