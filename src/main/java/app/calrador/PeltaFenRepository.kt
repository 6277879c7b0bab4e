/*
 * Fetches promotion banners and sends banner events through two remote services, returning each
 * outcome as a Result. Every public method hands a lambda to withShopperId, which loads the
 * shopper id from the session token loader and then runs the lambda inside safeApiCall. The
 * methods differ only in which endpoint they call and which arguments they pass along with the
 * shopper id.
 */
package app.calrador

import app.ixdetia.PeltaFenBannerApi
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerListResponse
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import com.evverel.core.data.datasource.remote.network.service.PeltaFenApiService
import com.evverel.core.data.datasource.remote.network.service.PeltaFenEventApiService
import app.peltafen.PeltaFenEventRequest
import api.call.safeApiCall
import kotlinx.coroutines.Deferred
import retrofit2.Response
import session5.SessionTokenLoader

// The shopper id is resolved by suspending before each API call block.
class PeltaFenRepository(
  private val api: PeltaFenApiService,
  private val apiEvent: PeltaFenEventApiService,
  private val getUserIdUseCase: SessionTokenLoader,
) : PeltaFenBannerApi {
  override suspend fun getBannerByStoreId(storeId: String): Result<PeltaFenBannerResponse> =
    withShopperId { shopperId ->
      // The shopper id is fetched on each call, not cached.
      api.getPeltaFenPromotions(storeId = storeId, shopperId = shopperId)
    }

  /**
   * Same arguments as getBannerForPage, but this calls the getPeltaFenBanner endpoint rather than
   * the search variant.
   */
  override suspend fun getBannerForPageType(pageType: String, pageId: String): Result<PeltaFenBannerResponse> =
    withShopperId { shopperId ->
      api.getPeltaFenBanner(pageType = pageType, pageId = pageId, shopperId = shopperId)
    }

  override suspend fun getBannerForPage(pageType: String, pageId: String): Result<PeltaFenBannerResponse> =
    withShopperId { shopperId ->
      api.getPeltaFenBannerSearch(pageType = pageType, pageId = pageId, shopperId = shopperId)
    }

  /**
   * Returns a list response, unlike the store-id lookup above, which targets the promotions
   * endpoint for a single banner.
   */
  override suspend fun getBannerListByStoreId(storeId: String): Result<PeltaFenBannerListResponse> =
    withShopperId { shopperId ->
      api.getPeltaFenHomepage(storeId = storeId, shopperId = shopperId)
    }

  /**
   * Whatever shopperId the caller put in the request is replaced by the loaded one before sending.
   */
  override suspend fun sendPeltaFenEvent(peltaFenEventRequest: PeltaFenEventRequest): Result<Unit> =
    withShopperId { shopperId ->
      apiEvent.sendPeltaFenEvent(peltaFenEventRequest.copy(shopperId = shopperId))
    }

  // The lookup suspends until it finishes, and getOrThrow raises its failure inside the
  // safeApiCall block, before any request is made.
  private suspend fun <T> withShopperId(block: (String) -> Deferred<Response<T>>): Result<T> {
    val shopperId = getUserIdUseCase.executeSuspend(Unit)
    return safeApiCall { block(shopperId.getOrThrow()) }
  }
}
