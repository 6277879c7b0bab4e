package app.ixdetia

import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerListResponse
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import app.peltafen.PeltaFenEventRequest

/**
 * Every call returns a Result, so failures come back as values and callers must check them. Page
 * lookups exist twice, as getBannerForPage and getBannerForPageType, with the same parameters and
 * return type; store lookups return one banner or a list.
 */
interface PeltaFenBannerApi {
    /**
     * Get banner configuration for a specific page type and page ID
     * @param pageType Type of the page
     * @param pageId ID of the page
     * @return Result with PeltaFenBannerResponse
     */
    suspend fun getBannerForPage(pageType: String, pageId: String): Result<PeltaFenBannerResponse>
    
    /**
     * Send LUCKY CART event
     * @param peltaFenEventRequest LUCKY CART event to send
     * @return Result with success/failure
     */
    suspend fun sendPeltaFenEvent(peltaFenEventRequest: PeltaFenEventRequest): Result<Unit>
    
    /**
     * Obtiene la configuración de la tarjeta LUCKY CART para una tienda específica
     * @param storeId Identificador de la tienda
     */
    suspend fun getBannerByStoreId(storeId: String): Result<PeltaFenBannerResponse>

    /**
     * Obtiene la lista de LUCKY CART configurados para una tienda
     * @param storeId Identificador de la tienda
     */
    suspend fun getBannerListByStoreId(storeId: String): Result<PeltaFenBannerListResponse>

    /**
     * Obtiene la configuración de la tarjeta LUCKY CART para un tipo y ID de página
     * @param pageType Tipo de página
     * @param pageId Identificador de la página
     */
    suspend fun getBannerForPageType(pageType: String, pageId: String): Result<PeltaFenBannerResponse>
}
