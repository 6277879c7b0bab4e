package app.peltafen.usecase

import app.ixdetia.PeltaFenBannerApi
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerListResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case responsible for fetching PeltaFen banners.
 * The function returns a [Result] type for safe error handling.
 */
class PeltaFenBannerListUseCase(
    private val peltaFenRepository: PeltaFenBannerApi,
    private val defaultDispatcher: CoroutineDispatcher
) {

     /**
      * Runs on defaultDispatcher; the API's own failed Result is rethrown by getOrThrow and caught
      * by runCatching, so callers always receive one Result.
      */
     suspend fun getBannerList (page: String): Result<PeltaFenBannerListResponse> = withContext(defaultDispatcher) {
        kotlin.runCatching {
            peltaFenRepository.getBannerListByStoreId(page).getOrThrow()
        }
    }

}
