package app.peltafen.usecase

import app.ixdetia.PeltaFenBannerApi
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case responsible for fetching PeltaFen banners.
 * The function returns a [Result] type for safe error handling.
 */
class PeltaFenBannerRefUseCase(
    private val peltaFenRepository: PeltaFenBannerApi,
    private val defaultDispatcher: CoroutineDispatcher
) {

     /**
      * Arguments go to getBannerForPageType as (position, page), swapped relative to this signature.
      * getOrThrow rethrows an API failure so runCatching turns it into a failed Result.
      */
     suspend fun getBannerByRef (page: String, position: String): Result<PeltaFenBannerResponse> =
        withContext(defaultDispatcher) {
            kotlin.runCatching {
                peltaFenRepository.getBannerForPageType(position, page).getOrThrow()
            }
    }

}
