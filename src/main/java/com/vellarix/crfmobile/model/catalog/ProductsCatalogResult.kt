package com.vellarix.crfmobile.model.catalog

import com.google.gson.annotations.SerializedName as c

/**
 * Each field's JSON key is set through the c annotation, so renaming a property keeps its key.
 * Banner, direct and promoted are List<Any>, leaving elements untyped.
 */
data class ProductsCatalogResult(
    @field:c("analytics") val analytics: Analytics,
    @field:c("banner") val banner: List<Any>,
    @field:c("content") val content: Content,
    @field:c("direct") val direct: List<Any>,
    @field:c("promoted") val promoted: List<Any>,
    @field:c("seo") val seo: Seo
)
