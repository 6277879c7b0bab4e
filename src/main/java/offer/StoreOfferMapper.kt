package offer

import app.catalog.CatalogModel
import brochure.BrochureHeadResponse

/**
 * Turns a store's brochure into the catalogues the list shows: one per published revision, with
 * the brochure's name and dates and the revision's cover; the viewer opens it by store and
 * revision id.
 */
object StoreOfferMapper {
    fun toOffers(brochure: BrochureHeadResponse, storeId: String): List<CatalogModel> =
        brochure.versions.orEmpty().flatMap { it.revisions.orEmpty() }.mapNotNull { revision ->
            val id = revision.id ?: return@mapNotNull null
            CatalogModel(
                title = brochure.name,
                description = null,
                imageUrl = revision.thumbnailPath.orEmpty(),
                id = id,
                shopfullyId = storeId,
                urlVisor = "",
                startDate = brochure.startDate,
                endDate = brochure.endDate
            )
        }
}
