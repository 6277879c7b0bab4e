/*
 * Builds one CatalogModel per brochure version from the first revision's thumbnail and id plus the
 * store id; missing values become empty strings, and null versions yield an empty list.
 */
package offer

import app.catalog.CatalogModel
import brochure.BrochureHeadResponse

fun BrochureHeadResponse.toOffers(storeId: String): List<CatalogModel> {
    val offers = mutableListOf<CatalogModel>()
    versions?.forEach { version ->
        offers.add(
            CatalogModel(
                title = name ?: "",
                description = name ?: "",
                imgUrl = version.revisions?.getOrNull(0)?.thumbnailPath ?: "",
                sectionTitle = version.revisions?.getOrNull(0)?.id ?: "",
                category = storeId,
                pillBtnTitle = "",
                start = startDate,
                end = endDate,
            )
        )
    }
    return offers
}
