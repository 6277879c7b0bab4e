/*
 * Gson response wrapper that holds the Via list found under the "vias" key.
 */
package com.vellarix.crfmobile.model.deyde

import com.google.gson.annotations.SerializedName

data class AddressResponse(
    @SerializedName("vias")
    val vias:ArrayList<Via>
)
