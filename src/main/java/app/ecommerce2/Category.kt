/*
 * Describes one category entry read from JSON, with display text, a link, an image and a list of
 * IdCatAndUrlRel pairs.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel

/**
 * Every field is nullable because Gson may set null for a key sent as null; the strings default to
 * empty, while isWebview, idCat and the list default to null.
 */
data class Category(
    @SerializedName("text") val text: String? = "",
    @SerializedName("url") val url: String? = "",
    @SerializedName("image") val image: String? = "",
    @SerializedName("urlRel") val urlRel: String? = "",
    @SerializedName("behavior") val behavior: String? = "",
    @SerializedName("isWebview") val isWebview: Boolean? = null,
    @SerializedName("data-bu") val dataBu: String? = "",
    @SerializedName("idCat") val idCat: String? = null,
    @SerializedName("idCatList") val idCatAndUrlRelList: List<IdCatAndUrlRel>? = null,
)
