package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Every field but selected may be null; selected is never null and is false unless given.
 */
data class ECommPermanent(
    @c("facet")        var facet: String?,
    @c("facet_id")     var facetId: String?,
    @c("id")           var id: String?,
    @c("image_url")    var imageUrl: String?,
    @c("text")         var text: String?,
    @c("url")          var url: String?,
    @c("category_url") var categoryUrl: String?,
    @c("selected")     var selected: Boolean = false
)
