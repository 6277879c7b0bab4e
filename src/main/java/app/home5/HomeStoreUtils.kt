/*
 * Derives presentation values from home store models: joined shortcut label text, catalog section
 * flags from a load state, and two location checks.
 */
package app.home5

import app.home5.MarcelCatalogSectionPresentation as CatalogSectionPresentation
import app.home5.MarcelHomeCatalogUiModel as HomeCatalogUiModel

internal fun HomeStoreShortcutUiModel.joinLabels(quantityLabel: (Int) -> String, notificationLabel: (Int) -> String): String {
    val optionalLabels = mutableListOf<String>()
    val itemCount = itemCount
    if (itemCount != null) optionalLabels += quantityLabel(itemCount)
    // A null or zero notification count returns early without a notification part. For example,
    // title T, itemCount 17 and notificationCount 15 give "T. q(17). n(15)".
    val notificationCount = notificationCount?.takeIf { it > 0 } ?: return (listOf(title) + optionalLabels).joinToString(". ")
    return (listOf(title) + optionalLabels + notificationLabel(notificationCount)).joinToString(". ")
}
/**
 * Only Content shows the header and carousel; Empty and Error both hide everything with no loading
 * indicator.
 */
internal fun LoadState<HomeCatalogUiModel>.toSectionState(): CatalogSectionPresentation = when (this) {
    LoadState.Loading -> CatalogSectionPresentation(showHeaderAndCarousel = false, showLoading = true)
    is LoadState.Content -> CatalogSectionPresentation(showHeaderAndCarousel = true, showLoading = false)
    LoadState.Empty -> CatalogSectionPresentation(showHeaderAndCarousel = false, showLoading = false)
    LoadState.Error -> CatalogSectionPresentation(showHeaderAndCarousel = false, showLoading = false)
}
val HomeStoreContentState.isStoreLocationMissing: Boolean get() = storeLocation == null
/**
 * A missing location counts as not inside the store.
 */
val HomeStoreContentState.isInsideStore: Boolean get() = storeLocation?.isInsideStore == true
