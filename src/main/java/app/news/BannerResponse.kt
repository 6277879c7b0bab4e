/*
 * Holds a banner as Gson parses it and copies it field by field into the domain Banner; every
 * field is private, so toBanner is the only way to read the data.
 */
package app.news

import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.news.CtaContentApiModel
import com.evverel.core.domain.model.news.Banner

class BannerResponse {
    @SerializedName("imageUrl") private var imageUrl: String? = null
    @SerializedName("headline") private var headline: String? = null
    @SerializedName("subhead") private var subhead: String? = null
    @SerializedName("ctas") private var ctas: List<CtaContentApiModel>? = null
    /**
     * Unlike the other fields, data starts as an empty map instead of null when its key is absent
     * from the JSON.
     */
    @SerializedName("data") private var data: HashMap<String, String> = HashMap()
    @SerializedName("text") private var text: String? = null
    @SerializedName("title") private var title: String? = null
    @SerializedName("viewId") private var viewId: String? = null
    @SerializedName("resolution") private var resolution: String? = null
    @SerializedName("carouselImagesUrl") private var carouselImagesUrl: List<String>? = null
    @SerializedName("carouselActions") private var carouselActions: List<CtaContentApiModel>? = null

    /**
     * Passes each value through unchanged, nulls included, handing over the same list and map
     * objects.
     */
    fun toBanner() = Banner(
        imageUrl = imageUrl,
        headline = headline,
        subhead = subhead,
        ctas = ctas,
        data = data,
        text = text,
        title = title,
        viewId = viewId,
        resolution = resolution,
        carouselImagesUrl = carouselImagesUrl,
        carouselActions = carouselActions
    )
}
