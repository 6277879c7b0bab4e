package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class PromotionsResponse {

    @SerializedName("title")
    var title = ""

    /**
     * Read through getPromociones, which may return the home highlights instead.
     */
    @SerializedName("promociones")
    private var promociones: List<Promotion>? = null

    @SerializedName("destacadoshome")
    var destacadoshome: List<Promotion>? = null

    // Falls back to the home highlights when no promotions were received
    fun getPromociones(): List<Promotion>? = promociones ?: destacadoshome

    /**
     * Only the promotions list can be replaced; the home highlights stay as received.
     */
    fun setPromociones(promotions: List<Promotion>) {
        promociones = promotions
    }
}
