/*
 * Fetches a page's banner on the injected dispatcher and returns the outcome as a Result.
 */
package app.peltafen.usecase

import app.ixdetia.PeltaFenBannerApi
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchPeltaFenBannerUseCase(
    private val peltaFenRepository: PeltaFenBannerApi,
    private val defaultDispatcher: CoroutineDispatcher
) {

    suspend fun fetchBanner(page: String): kotlin.Result<PeltaFenBannerResponse> =
        withContext(defaultDispatcher) {
            runCatching {
                // getOrThrow unwraps the API's result, and runCatching turns either a failed
                // result or a thrown exception into a failed Result.
                peltaFenRepository.getBannerByStoreId(page).getOrThrow()
            }
        }
}
