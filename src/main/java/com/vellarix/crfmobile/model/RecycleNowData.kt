package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * clientId may be null; the policies flag is always present.
 */
class RecycleNowData(
    @c("acceptedReciclaYaPolicies") val acceptedReciclaYaPolicies: Boolean,
    @c("clientId") val clientId: String?

)
