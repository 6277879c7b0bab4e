package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

/**
 * Category Data
 */
data class EcommerceCategory(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("icon_path")
    var icon: String? = null,
    @SerializedName("showNextLevel")
    var showNextLevel: Boolean? = false,
    @SerializedName("childs")
    var childs: List<EcommerceCategory>? = null,
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("analytics")
    var analytics: MenuCategoriesAnalytics? = null,
    @SerializedName("urlRel")
    var urlRel: String? = null,
    @SerializedName("behavior")
    var behavior: String? = null,
    @SerializedName("isWebview")
    var isWebview: Boolean? = null,
    @SerializedName("header")
    var isHeader: Boolean = false,
    var isFirstCategory: Boolean = false
)
