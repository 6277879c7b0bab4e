/*
 * Bundles the visibility flags for a catalog section, with the store lists action shown unless set
 * otherwise.
 */
package app.home5

data class MarcelCatalogSectionPresentation(
    val showHeaderAndCarousel: Boolean,
    val showLoading: Boolean,
    val showStoreListsAction: Boolean = true,
)
