/*
 * Gson model for a nutrition score entry: an image, detail text, a name and a link with its label.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * The snake_case keys info_detail and url_name map to infoDetail and urlName; all fields stay
 * nullable and mutable.
 */
data class NutritionScoreData(
    @field:SerializedName("image")
    var image: String?,

    @field:SerializedName("info_detail")
    var infoDetail: String?,

    @field:SerializedName("name")
    var name: String?,

    @field:SerializedName("url")
    var url: String?,

    @field:SerializedName("url_name")
    var urlName: String?
)
