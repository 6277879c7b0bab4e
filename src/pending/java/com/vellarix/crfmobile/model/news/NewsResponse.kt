package com.vellarix.crfmobile.model.news

import app.annotations.meta.c

/**
 * Holds the notices list; null when the payload has no "notices" key.
 */
class NewsResponse {
    @c("notices")
    var notices: List<Notice>? = null
}
