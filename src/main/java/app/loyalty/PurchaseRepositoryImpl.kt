/*
 * Implements the purchase repository on the remote API service. Each public suspend method builds
 * a Deferred request inside safeApiCall. Listing and favorites results are then mapped by
 * OrderMapper, while registering returns a bare Result<Unit>. The purchase listing picks the V1 or
 * V2 endpoint from a remote-config flag on every call. Favorite requests and V2 listing requests
 * carry the device UUID, which is read from DeviceStatus each time a request is built.
 */
package app.loyalty

import api.call.safeApiCall
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import device.status.DeviceStatus
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import purchases.PurchaseItem
import purchases.PurchaseList
import purchases.PurchaseOffsets
import kotlinx.coroutines.Deferred
import app.rewards2.PurchaseRepository
import responses.FavoritePurchasesResponse
import responses.PurchaseListResponse
import favorites.FavoritePurchaseDetail
import favorites.FavoritePurchasesRequest
import app.mapper2.OrderMapper

class PurchaseRepositoryImpl(
    private val authApi: CarrefourApiService,
    private val remoteConfig: RemoteConfig,
    private val device: DeviceStatus,
): PurchaseRepository {

    companion object{
        /**
         * Passed as ticketLimit to both purchase endpoints.
         */
        private var PAGE_SIZE = 10
    }

    private fun getFavoritePurchasesRequest(
        clientId: String
    ): Deferred<FavoritePurchasesResponse> {
        return authApi.getFavoritePurchases(clientId, device.deviceUuid().value)
    }

    private fun getPurchasesRequest(
        dateFrom: String,
        dateTo: String,
        offsets: PurchaseOffsets
    ): Deferred<PurchaseListResponse> {
        // The flag is read on every call, so toggling it in remote config switches endpoints from
        // the next page on. Both versions get the same offsets and limit, but only V2 also sends
        // the device UUID.
        return if (remoteConfig.isEnabled(RemoteConfigKey.SFC_TICKET_FINANCIABLE_V2_ACTIVE.remoteName)) {
            authApi.getPurchasesV2(
                dateFrom = dateFrom,
                dateTo = dateTo,
                atgfOrderOffset = offsets.atgfOffset,
                atgnfOrderOffset = offsets.atgnfOffset,
                currentAtgfOrdersLoaded = offsets.currentAtgfOrders,
                currentAtgnfOrdersLoaded = offsets.currentAtgnfOrders,
                currentTicketsLoaded = offsets.currentTickets,
                ticketOffset = offsets.ticketOffset,
                ticketLimit = PAGE_SIZE,
                deviceUuid = device.deviceUuid().value,
            )
        } else {
            authApi.getPurchasesV1(
                dateFrom = dateFrom,
                dateTo = dateTo,
                atgfOrderOffset = offsets.atgfOffset,
                atgnfOrderOffset = offsets.atgnfOffset,
                currentAtgfOrdersLoaded = offsets.currentAtgfOrders,
                currentAtgnfOrdersLoaded = offsets.currentAtgnfOrders,
                currentTicketsLoaded = offsets.currentTickets,
                ticketOffset = offsets.ticketOffset,
                ticketLimit = PAGE_SIZE,
            )
        }
    }

    /**
     * Wraps the purchase fields in a FavoritePurchaseDetail and sends it inside a
     * FavoritePurchasesRequest together with the action, the client id and the current device
     * UUID. The response body is Unit, so only the call outcome matters.
     */
    private fun setFavoritePurchaseRequest(
        action: String,
        clientId: String,
        ticketId: String,
        ticketOrigin: String,
        purchaseDate: String,
        mallName: String,
        amount: Float,
        purchaseDetailUrl: String,
        purchaseTypeDetailCode: String,
    ): Deferred<retrofit2.Response<Unit>> {

        val favoritePurchaseDetail = FavoritePurchaseDetail(
            ticketId = ticketId,
            ticketOrigin = ticketOrigin,
            purchaseDate = purchaseDate,
            mallName = mallName,
            amount = amount,
            purchaseDetailUrl = purchaseDetailUrl,
            purchaseTypeDetailCode = purchaseTypeDetailCode,
        )
        val request = FavoritePurchasesRequest(
            action = action,
            clientId = clientId,
            deviceUdid = device.deviceUuid().value,
            detail = favoritePurchaseDetail
        )

        return authApi.setFavoritePurchases(request)
    }

    /**
     * Fetches one page of purchases between dateFrom and dateTo, starting at the caller's offsets,
     * and maps the response to a PurchaseList.
     */
    override suspend fun getPointsSummary(
        dateFrom: String,
        dateTo: String,
        offsets: PurchaseOffsets
    ): Result<PurchaseList> {
        return safeApiCall{ getPurchasesRequest(dateFrom, dateTo, offsets) }
            .map { OrderMapper.mapResult(it) }
    }

    /**
     * Loads the client's favorite purchases and maps the response to a list of PurchaseItem.
     */
    override suspend fun getPurchaseHistory(clientId: String): Result<List<PurchaseItem>> {
        return safeApiCall{ getFavoritePurchasesRequest(clientId) }
            .map { OrderMapper.mapOrders(it) }
    }

    /**
     * This signature takes clientId before action, while setFavoritePurchaseRequest takes action
     * first. Because the call below passes its arguments by position, the two orders must be kept
     * in step. The Result only tells success from failure.
     */
    override suspend fun registerPurchase(
        clientId: String,
        action: String,
        ticketId: String,
        ticketOrigin: String,
        purchaseDate: String,
        mallName: String,
        amount: Float,
        purchaseDetailUrl: String,
        purchaseTypeDetailCode: String
    ): Result<Unit> {
        return safeApiCall{
            setFavoritePurchaseRequest(
                action,
                clientId,
                ticketId,
                ticketOrigin,
                purchaseDate,
                mallName,
                amount,
                purchaseDetailUrl,
                purchaseTypeDetailCode
            )
        }
    }
}
