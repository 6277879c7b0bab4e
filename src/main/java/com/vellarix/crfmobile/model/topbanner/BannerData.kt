/*
 * Holds one banner's marketing type and value, image and button text as Gson reads them; any
 * absent key leaves its field null.
 */
package com.vellarix.crfmobile.model.topbanner

import com.google.gson.annotations.SerializedName

data class BannerData(
    @SerializedName("mk_type")
    val mk_type: String? = null,

    @SerializedName("mk_value")
    val mk_value: String? = null,

    @SerializedName("imageBanner")
    val imageBanner: String? = null,

    @SerializedName("textButtonBanner")
    val textButtonBanner: String? = null
)
