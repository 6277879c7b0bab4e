/*
 * Pairs the service list, read from the key "getServicesByMallOut", with the response's status
 * string.
 */
package com.vellarix.crfmobile.model.turn

import com.google.gson.annotations.SerializedName

data class GetMallTurnServicesResponse(
        @SerializedName("getServicesByMallOut")
        var services: List<Service>,

        @SerializedName("status")
        var status: String
)
