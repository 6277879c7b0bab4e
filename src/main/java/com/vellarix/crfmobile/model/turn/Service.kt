/*
 * Describes one queue service as Gson reads it, and every value, including the turn numbers and
 * queue length, arrives as a string.
 */
package com.vellarix.crfmobile.model.turn

import com.google.gson.annotations.SerializedName

data class Service(
        @SerializedName("serviceId")
        var serviceId: String,

        @SerializedName("urlIconANDROID")
        var urlIcon: String,

        @SerializedName("serviceName")
        var serviceName: String,

        @SerializedName("currentTurn")
        var currentTurn: String,

        @SerializedName("youTurn")
        var youTurn: String,

        @SerializedName("turnsOnQueue")
        var turnsOnQueue: String
)
