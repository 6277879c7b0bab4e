package com.vellarix.crfmobile.model.partners

/** The partners programme: its categories, each with its partners. */
data class CategoriesResponse(val categories: List<PartnerCategory> = emptyList())

data class PartnerCategory(val name: String = "", val partners: List<Partner> = emptyList())

/** One partner: its logo, its offer and the page, image or PDF it opens. */
data class Partner(
    val name: String? = null,
    val imageUrl: String? = null,
    val offerText: String? = null,
    val url: String? = null,
)
