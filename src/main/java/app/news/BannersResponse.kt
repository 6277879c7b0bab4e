/*
 * Wraps the Gson "views" array and maps each entry to a Banner; null views yields null.
 */
package app.news

import com.google.gson.annotations.SerializedName
import com.evverel.core.domain.model.news.Banner

class BannersResponse(
    @SerializedName("views")
    private var views: List<BannerResponse>? = listOf()
) {
    fun toBanners(): List<Banner>? {
        return views?.map { bannerResponse -> bannerResponse.toBanner() }
    }
}
