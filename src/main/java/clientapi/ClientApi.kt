/*
 * Suspend client calls for news items and banner lists, each reporting failure through Result.
 */
package clientapi

import app.promotion.BannerList
import app.promotion.NewsItem

interface ClientApi {
    suspend fun getNewsItems(clientId: String, gamification: Boolean, layer: Int): Result<List<NewsItem>>
    suspend fun getBannerList(id: String, version: String): Result<BannerList>
    suspend fun getBannerListFallback(id: String, version: String): Result<BannerList>
}
