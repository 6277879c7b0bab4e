/*
 * One notice as Gson reads it; each field stays null when its JSON key is missing.
 */
package com.vellarix.crfmobile.model.news

import app.enums.BannerStyle
import com.google.gson.annotations.SerializedName

class Notice {
    @SerializedName("noticeIdAndroid")
    var noticeIdAndroid: String? = null

    @SerializedName("showOnShop")
    var showOnShop: Boolean? = null

    @SerializedName("typeAndroid")
    var type: BannerStyle? = null
}
