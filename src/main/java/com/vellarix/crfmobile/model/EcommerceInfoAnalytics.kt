/*
 * Bundles the page template, four category levels, facet, offset and refinement values for
 * ecommerce analytics; omitted fields default to empty strings, but null is still accepted.
 */
package com.vellarix.crfmobile.model

data class EcommerceInfoAnalytics(
    val template: String? = "",
    val pSiteBusiness: String? = "",
    val pCategoryLevel1: String? = "",
    val pCategoryLevel2: String? = "",
    val pCategoryLevel3: String? = "",
    val pCategoryLevel4: String? = "",
    val pageFacet: String? = "",
    val pageOffset: String? = "",
    val pageRefinementType: String? = "",
    val pageRefinementTypeSort: String? = ""
)
