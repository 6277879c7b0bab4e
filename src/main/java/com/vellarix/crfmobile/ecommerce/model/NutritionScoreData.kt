package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Each property is a var, so its value can be replaced after the object is created.
 */
data class NutritionScoreData(
    @field:c("image")
    var image: String?,

    @field:c("info_detail")
    var infoDetail: String?,

    @field:c("name")
    var name: String?,

    @field:c("url")
    var url: String?,

    @field:c("url_name")
    var urlName: String?
)
