package com.vellarix.crfmobile.model.anniversary

import com.google.gson.annotations.SerializedName as c
import java.util.ArrayList

/**
 * A missing giftList defaults to an empty list rather than null when built from Kotlin defaults.
 */
class AnniversaryResponse(@field:c("id") val id: String? = null,
                          @field:c("giftsPerPage") val giftsPerPage: Int?= null,
                          @field:c("giftList") val giftList: ArrayList<GiftList>? = ArrayList())
