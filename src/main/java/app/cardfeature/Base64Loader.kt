package app.cardfeature

import card.api.CardService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class Base64Loader(

    private val repository: CardService,

    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun loadBase64(tokenId: String): Result<String> =
        withContext(coroutineDispatcher) {

            // Exceptions from the request are caught and returned as failure rather than thrown.
            runCatching {

                // A failed request falls back to an empty string, which is reported as a failure below
                val result = repository.downloadDocument(tokenId)
                    .getOrNull().orEmpty()

                // An empty payload is treated as an error, so success always carries a non-empty
                // string.
                if (result.isNotEmpty()) {
                    Result.success(result)
                } else {
                    Result.failure<String>(IllegalArgumentException("base64 is empty"))
                }
            }.getOrElse { Result.failure(it) }
        }
}
