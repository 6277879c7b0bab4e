/*
 * One permanent facet entry: ids, label text, image and target URLs from JSON, all nullable and
 * mutable.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommPermanent(
    @SerializedName("facet")        var facet: String?,
    @SerializedName("facet_id")     var facetId: String?,
    @SerializedName("id")           var id: String?,
    @SerializedName("image_url")    var imageUrl: String?,
    @SerializedName("text")         var text: String?,
    @SerializedName("url")          var url: String?,
    @SerializedName("category_url") var categoryUrl: String?,
    @SerializedName("selected")     var selected: Boolean = false
)
