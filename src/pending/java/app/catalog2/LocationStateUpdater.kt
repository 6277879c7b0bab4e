/*
 * Applies one StoreLocationContext to CatalogViewModel in order: the banner flags first, then the
 * ZensaTec change, the store UI model, mall visibility and finally a state publish.
 */
package app.catalog2

/**
 * Applies location-related state updates using invoke(...)
 */
internal class LocationStateUpdater(
    private val catalog: CatalogViewModel
) {
    suspend operator fun invoke(location: StoreLocationContext) {
        catalog.setPromoBannerVisible(location.isGeoLocationOn)
        catalog.setStoreBannerVisible(location.isInsideMall)

        catalog.triggerZensaTecChanged(location.data)

        // Copies the current uiState and replaces only content.storeUiModel, which may be null.
        catalog.publishViewState(
            catalog.uiState.copy(
                content = catalog.uiState.content.copy(
                    storeUiModel = location.uiModel
                )
            )
        )
        catalog.triggerUpdateMallVisibility()

        catalog.triggerPublishState()
    }
}
