/*
 * Abstracts a suspending fetch of categories that reports failure through a Result.
 */
package app.api

import com.vellarix.crfmobile.model.partners.CategoriesResponse

interface RemoteFetcher {
    suspend fun fetch(): Result<CategoriesResponse>
}
