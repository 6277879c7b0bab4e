/*
 * Holds one sibling category link as Gson reads it from JSON, mapping the snake_case keys to
 * Kotlin properties.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has no default, so any key missing from the JSON leaves that
 * property null.
 */
data class SiblingLinksData(
    @SerializedName("current_category")
    val currentCategory: Boolean?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("category_url")
    val categoryUrl: String?,
    @SerializedName("behavior")
    val behavior: String?,
    @SerializedName("behavior_url")
    val behaviorUrl: String?
)
