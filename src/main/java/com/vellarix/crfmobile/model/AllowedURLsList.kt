package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * All three lists are null when the field is absent from the payload.
 */
class AllowedURLsList {
    @c("whiteURLsList")
    var whiteURLsList: List<String>? = null
    @c("blackContainsURLsList")
    var blackContainsURLsList: List<String>? = null
    @c("blackStartWithURLsList")
    var blackStartWithURLsList: List<String>? = null
}
