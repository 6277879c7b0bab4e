package com.vellarix.crfmobile.model.news

import com.google.gson.annotations.SerializedName as c

/**
 * Holds the notices list; null when the payload has no "notices" key.
 */
class NewsResponse {
    @c("notices")
    var notices: List<Notice>? = null
}
