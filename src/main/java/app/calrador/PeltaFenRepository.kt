package app.calrador

import app.ixdetia.PeltaFenBannerApi
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerListResponse
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import com.evverel.core.data.datasource.remote.network.service.PeltaFenApiService
import com.evverel.core.data.datasource.remote.network.service.PeltaFenEventApiService
import kotlinx.coroutines.runBlocking
import app.peltafen.PeltaFenEventRequest
import api.call.safeApiCall
import session5.SessionTokenLoader

// The shopper id is resolved by blocking inside each API call block.
class PeltaFenRepository(
  private val api: PeltaFenApiService,
  private val apiEvent: PeltaFenEventApiService,
  private val getUserIdUseCase: SessionTokenLoader,
) : PeltaFenBannerApi {
  override suspend fun getBannerByStoreId(storeId: String): Result<PeltaFenBannerResponse> =
    safeApiCall {
      // The shopper id is fetched on each call, not cached. runBlocking holds the current thread
      // until the lookup finishes, and getOrThrow raises the lookup failure inside the safeApiCall
      // block, before any request is made.
      api.getPeltaFenPromotions(storeId = storeId, shopperId = runBlocking { getUserIdUseCase.executeSuspend(Unit).getOrThrow() })
    }

  override suspend fun getBannerForPageType(pageType: String, pageId: String): Result<PeltaFenBannerResponse> =
    safeApiCall {
      // Same per-call shopper id lookup as getStoreBanner.
      api.getPeltaFenBanner(pageType = pageType, pageId = pageId, shopperId = runBlocking { getUserIdUseCase.executeSuspend(Unit).getOrThrow() })
    }

  override suspend fun getBannerForPage(pageType: String, pageId: String): Result<PeltaFenBannerResponse> =
    safeApiCall {
      // Same per-call shopper id lookup as getStoreBanner.
      api.getPeltaFenBannerSearch(pageType = pageType, pageId = pageId, shopperId = runBlocking { getUserIdUseCase.executeSuspend(Unit).getOrThrow() })
    }

  override suspend fun getBannerListByStoreId(storeId: String): Result<PeltaFenBannerListResponse> =
    safeApiCall {
      // Same per-call shopper id lookup as getStoreBanner.
      api.getPeltaFenHomepage(storeId = storeId, shopperId = runBlocking { getUserIdUseCase.executeSuspend(Unit).getOrThrow() })
    }

  override suspend fun sendPeltaFenEvent(peltaFenEventRequest: PeltaFenEventRequest): Result<Unit> =
    safeApiCall {
      // The shopper id set here replaces any shopperId already on the request, so callers need not
      // fill it in; the id is looked up again on every send.
      apiEvent.sendPeltaFenEvent(peltaFenEventRequest.copy(shopperId = runBlocking { getUserIdUseCase.executeSuspend(Unit).getOrThrow() }))
    }
}
