package com.vellarix.crfmobile.model.news

import app.enums.BannerStyle
import com.google.gson.annotations.SerializedName as c

/**
 * All fields are nullable, so callers must handle a missing id, flag or banner style.
 */
class Notice {
    @c("noticeIdAndroid")
    var noticeIdAndroid: String? = null

    @c("showOnShop")
    var showOnShop: Boolean? = null

    /**
     * Property is named type but maps the "typeAndroid" key.
     */
    @c("typeAndroid")
    var type: BannerStyle? = null
}
