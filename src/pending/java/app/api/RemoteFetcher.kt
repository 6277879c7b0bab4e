package app.api

import categories.CategoriesResponse

/**
 * Implementations report failure through the returned Result instead of throwing.
 */
interface RemoteFetcher {
    suspend fun fetch(): Result<CategoriesResponse>
}
