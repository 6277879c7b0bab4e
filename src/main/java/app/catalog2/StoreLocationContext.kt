package app.catalog2

import app.home5.HomeStoreLocationUiModel
import zensatec.ZensaTecRepository.ZensaTec

/**
 * A named data class used for location context in the reactive flow.
 */
internal data class StoreLocationContext(
    val data: ZensaTec,
    val uiModel: HomeStoreLocationUiModel?,
    val isGeoLocationOn: Boolean,
    val isInsideMall: Boolean
)
