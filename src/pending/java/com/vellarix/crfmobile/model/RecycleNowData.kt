package com.vellarix.crfmobile.model

import app.annotations.meta.c

/**
 * clientId may be null; the policies flag is always present.
 */
class RecycleNowData(
    @c("acceptedReciclaYaPolicies") val acceptedReciclaYaPolicies: Boolean,
    @c("clientId") val clientId: String?

)
