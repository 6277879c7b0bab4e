package com.vellarix.crfmobile.model.turn

import com.google.gson.annotations.SerializedName

/** The customer's turn at a mall service counter, as the turn endpoint answers it. */
data class Turn(
        @SerializedName("status")
        var status: String?
)
