package app.peltafen.usecase

import app.ixdetia.PeltaFenBannerApi
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case responsible for fetching PeltaFen banners.
 * The function returns a [Result] type for safe error handling.
 */
class PeltaFenBannerUseCase(
    private val peltaFenRepository: PeltaFenBannerApi,
    private val defaultDispatcher: CoroutineDispatcher
) {

     /**
      * Arguments are passed to getBannerForPage as (position, page), the reverse of this
      * signature, so callers keep page first here. Failures from getOrThrow are caught again by
      * runCatching.
      */
     suspend fun getBanner (page: String, position: String): Result<PeltaFenBannerResponse> = withContext(defaultDispatcher) {
        kotlin.runCatching {
            peltaFenRepository.getBannerForPage(position, page).getOrThrow()
        }
    }

}
