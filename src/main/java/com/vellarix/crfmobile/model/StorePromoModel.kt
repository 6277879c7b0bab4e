/*
 * Gson model of a store promotion with an optional type, value and banner image.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class StorePromoModel(
    @SerializedName("mk_type")
    val mkType: String? = null,
    @SerializedName("mk_value")
    val mkValue: String? = null,
    @SerializedName("imageBanner")
    val imageBanner: String? = null
) {
    /**
     * Null when the banner is null, empty or only whitespace; otherwise the trimmed text, so "
     * a.png " gives "a.png".
     */
    val displayImageBanner
        get() = imageBanner?.trim()?.takeIf { it.isNotEmpty() }
}
