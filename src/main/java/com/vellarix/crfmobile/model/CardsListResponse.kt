/*
 * Carries the card list parsed from the JSON key creditCardList, starting as an empty list.
 */
package com.vellarix.crfmobile.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
class CardsListResponse : Serializable {
    @SerializedName(value = "creditCardList")
    var cards: ArrayList<Card> = ArrayList()
}
