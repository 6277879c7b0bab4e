/*
 * Models a products catalog response, with each field read from the JSON key named in its
 * annotation.
 */
package com.vellarix.crfmobile.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the List<Any> fields banner, direct and promoted with untyped maps, lists or
 * primitives.
 */
data class ProductsCatalogResult(
    @field:SerializedName("analytics") val analytics: Analytics,
    @field:SerializedName("banner") val banner: List<Any>,
    @field:SerializedName("content") val content: Content,
    @field:SerializedName("direct") val direct: List<Any>,
    @field:SerializedName("promoted") val promoted: List<Any>,
    @field:SerializedName("seo") val seo: Seo
)
