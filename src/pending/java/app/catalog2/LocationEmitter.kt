package app.catalog2

import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository.ZensaTec

/**
 * Custom collector that maps ZensaTec and emits transformed location/UI state.
 */
internal class LocationEmitter(
    private val collector: FlowCollector<StoreLocationContext>
) : FlowCollector<ZensaTec> {
    /**
     * Each upstream ZensaTec produces exactly one StoreLocationContext. When extractMall returns
     * null, uiModel is null, but the geolocation and inside-mall flags are still emitted.
     */
    override suspend fun emit(value: ZensaTec) {
        val mall = value.extractMall()

        val uiModel = buildMallUiModel(
            mall = mall,
            favouriteMall = value.favouriteMall,
            isGeoLocationOn = value.isGeoLocationOn,
            isInsideMall = value.isMallMatchedToNearest
        )

        collector.emit(
            StoreLocationContext(
                data = value,
                uiModel = uiModel,
                isGeoLocationOn = value.isGeoLocationOn,
                isInsideMall = value.isMallMatchedToNearest
            )
        )
    }
}
