/*
 * Maps a response whose only field is its JSON "status" string.
 */
package com.vellarix.crfmobile.model.turn

import com.google.gson.annotations.SerializedName

data class CancelTurnResponse(
        @SerializedName("status")
        var status: String
)
