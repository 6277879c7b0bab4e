/*
 * Serializable wrapper for the ClubCard list read from the key "cards". The list starts empty.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InvitedBravoTroListResponse: Serializable {
    @SerializedName("cards") var cards: ArrayList<ClubCard> = arrayListOf()
}
