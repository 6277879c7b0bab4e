/*
 * Immutable data class grouping docs, facets, sku cards, an EbTaggingX value and a count.
 */
package com.vellarix.crfmobile.model.catalog

data class Content(
    val docs: List<Doc>,
    val ebTagging: EbTaggingX,
    val facets: List<Facet>,
    val numFound: Int,
    val sku_cards: List<SkuCard>
)
