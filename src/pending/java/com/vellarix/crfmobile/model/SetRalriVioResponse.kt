package com.vellarix.crfmobile.model

import app.annotations.meta.c

/**
 * Holds the cookie string from the sale point response.
 */
data class SetRalriVioResponse(
    @c("cookie") val cookie: String

)
