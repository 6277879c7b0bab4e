/*
 * Fetches partner categories through a remote fetcher on an injected dispatcher and returns them
 * as a Result.
 */
package partners

import app.api.RemoteFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.vellarix.crfmobile.model.partners.CategoriesResponse
import usecase2.SuspendUseCase

class PartnersLoader(
    private val dispatcher: CoroutineDispatcher,
    private val partnersRepository: RemoteFetcher
) : SuspendUseCase<Unit, CategoriesResponse> {

    override suspend fun executeSuspend(params: Unit): Result<CategoriesResponse> {
        return withContext(dispatcher) {
            // getOrThrow rethrows the fetch error, and runCatching turns it, like any other
            // exception thrown here, into a failure.
            runCatching {
                partnersRepository.fetch().getOrThrow()
            }
        }
    }

}
